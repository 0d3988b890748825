/*
 * Holds one phone contact as MainActivity reads it: the display name, the number, and a selected
 * flag that stays false until a caller sets it.
 */
package com.belnero.vasp.belneroBusiness;

public class GetContactsfromPhoneData {
    String name;
    String phoneNumber;
    boolean selected;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
