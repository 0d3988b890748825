/*
 * Lets the user pick phone contacts from a searchable list and sends their numbers to a merchant
 * endpoint. onCreate binds a CustomAdapter to the contacts loaded by MainActivity, and each change
 * to the search text installs a new adapter over a filtered copy. Checkbox clicks add or remove
 * numbers in checklist, which outlives each adapter, so every new adapter can restore its ticks
 * from it. The send button joins the numbers with commas and appends them, plus the coupon id when
 * one was given, to a URL. It passes that URL to MainActivity.openSuccessPage and closes the
 * activity.
 */
package com.belnero.vasp.belneroBusiness;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

public class ContactList extends AppCompatActivity {

    ListView  lv_contact_list;
    Button btn_SendContacts;
    EditText inputSearch;

    /**
     * Static list that the search watcher refills with copies of matching contacts; it is shared
     * by every instance of this activity.
     */
    public static ArrayList<GetContactsfromPhoneData> GetContacts_list = new ArrayList<GetContactsfromPhoneData>();
    /**
     * Phone numbers of checked contacts, in click order; every adapter built here reads it to
     * restore checkboxes.
     */
    public ArrayList<String> checklist = new ArrayList<String>();

    String selectedNumbers;
    String Couponid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_list);

        lv_contact_list=(ListView)findViewById(R.id.lv_contact_list);
        btn_SendContacts=(Button)findViewById(R.id.btn_SendContacts);
        inputSearch=(EditText)findViewById(R.id.inputSearch);


        // The send handler calls equalsIgnoreCase on this value, so the launching intent must
        // supply it; "No" in any case means send the plain message rather than a coupon.
        Couponid = getIntent().getStringExtra("Couponid");

        CustomAdapter adapter = new CustomAdapter(ContactList.this, R.layout.list_contact_list,MainActivity.GetContactsfromPhoneDetails_list);
        lv_contact_list.setAdapter(adapter);


        btn_SendContacts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(checklist.size()!=0){
                    // Turns the list's toString into a compact comma list: ["111","222"] prints as
                    // "[111, 222]", dropping the brackets gives "111, 222", and dropping spaces
                    // gives "111,222".
                    selectedNumbers=checklist.toString().replaceAll( "\\[|\\]", "" ).replaceAll(" ","");

                    if(Couponid.equalsIgnoreCase("No")){
                        MainActivity.openSuccessPage(Constants.SendDecToFriends+selectedNumbers);
                    }
                    else {
                        MainActivity.openSuccessPage(Constants.SendCouponsToFriends+selectedNumbers+"&CouponId="+Couponid);
                    }


                    finish();
                }
                else{
                    Toast.makeText(getApplicationContext(), "No contact Selected", Toast.LENGTH_SHORT).show();
                }
            }
        });

        inputSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
                // Starts each text change from an empty result so only matches for the current
                // text remain.
                GetContacts_list.clear();
                // When user changed the Text

                for (int i = 0; i < MainActivity.GetContactsfromPhoneDetails_list.size(); i++) {

                    String name = MainActivity.GetContactsfromPhoneDetails_list.get(i).getName();
                    String mobile = MainActivity.GetContactsfromPhoneDetails_list.get(i).getPhoneNumber();

                    // Case-insensitive substring match on the name only; an empty search text
                    // matches every contact.
                    if (name.toLowerCase().contains(cs.toString().toLowerCase())) {

                        GetContactsfromPhoneData ob = new GetContactsfromPhoneData();
                        ob.setName(name);
                        ob.setPhoneNumber(mobile);
                        GetContacts_list.add(ob);
                    }
                    // Runs on every loop pass, so the list ends up showing the adapter built after
                    // the last contact, with ticks restored from checklist.
                    CustomAdapter adapter = new CustomAdapter(ContactList.this, R.layout.list_contact_list, GetContacts_list);
                    lv_contact_list.setAdapter(adapter);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable arg0) {
            }
        });
    }

    /**
     * Row adapter that keeps checkbox state in a position-indexed array instead of on the contact
     * objects.
     */
    class CustomAdapter extends ArrayAdapter<GetContactsfromPhoneData>
    {
        private ArrayList<GetContactsfromPhoneData> contacts=new  ArrayList<>();

        Context  ctx;
        ViewHolder viewHolder;
        public CustomAdapter(Context context, int textViewResourceId,ArrayList<GetContactsfromPhoneData> contacts) {

            super(context, textViewResourceId, contacts);
            // getView reads rows from this private copy, not from the list passed in.
            this.contacts.addAll(contacts);

            // One flag per row, seeded by phone number from checklist, so a contact ticked before
            // a search shows ticked in the filtered list.
            selected = new boolean[contacts.size()];
            for (int i = 0; i < selected.length; i++) selected[i] = checklist.contains(contacts.get(i).getPhoneNumber());
            ctx=context;
        }

        boolean[] selected;

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {


            // Inflates and caches child views only for a new row; recycled rows fetch them back
            // from the tag.
            if(convertView==null) {

                LayoutInflater vi =(LayoutInflater)ctx.getSystemService(ctx.LAYOUT_INFLATER_SERVICE);
                convertView= vi.inflate(R.layout.list_contact_list, null);

                viewHolder = new ViewHolder();
                viewHolder.tv_contact_name = (TextView)convertView.findViewById(R.id.tv_contact_name);
                viewHolder.tv_contact_mobile = (TextView)convertView.findViewById(R.id.tv_contact_mobile);
                viewHolder.cb_select = (CheckBox) convertView.findViewById(R.id.cb_select);

                convertView.setTag(viewHolder);
            }
            else {
                viewHolder  = (ViewHolder)convertView.getTag();
            }

            GetContactsfromPhoneData contact =  contacts.get(position);

            viewHolder.tv_contact_name.setText(contact.getName());
            viewHolder.tv_contact_mobile.setText(contact.getPhoneNumber());
            viewHolder.cb_select.setChecked(contact.isSelected());


            // restore this row's selection state
            viewHolder.cb_select.setChecked(selected[position]);

            // The listener is replaced on every bind, so a recycled checkbox acts on its current
            // position, not the one it was first built for.
            viewHolder.cb_select.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    if(((CheckBox)v).isChecked()){
                        selected[position] = true;
                        // A number can be added more than once; remove below takes out only the
                        // first matching entry.
                        checklist.add(contacts.get(position).getPhoneNumber());
                    }
                    else{
                        selected[position] = false;
                        checklist.remove(contacts.get(position).getPhoneNumber());
                    }



                }
            });
            return convertView;
        }

        private class ViewHolder {
            TextView tv_contact_name;
            TextView tv_contact_mobile;
            CheckBox cb_select;
        }

    }
}
