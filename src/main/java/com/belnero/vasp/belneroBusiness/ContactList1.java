/*
 * Shows a searchable, checkable list of MainActivity's contacts and reports the chosen numbers in
 * a toast instead of sending them. Selection is kept both in checklist and on each contact
 * object's selected flag. Every new adapter rewrites those flags from checklist, so picks survive
 * filtering. Each change to the search text refills the static GetContacts_list with copies of
 * contacts whose names contain the text and installs a fresh adapter over it.
 */
package com.belnero.vasp.belneroBusiness;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

public class ContactList1 extends AppCompatActivity {

    ListView  lv_contact_list;
    Button btn_SendContacts;
    EditText inputSearch;

    /**
     * Filtered contact copies, cleared and refilled on every text change; static, so shared by all
     * instances of this class.
     */
    public static ArrayList<GetContactsfromPhoneData> GetContacts_list = new ArrayList<GetContactsfromPhoneData>();
    /**
     * Checked phone numbers in click order; each adapter resets the contacts' selected flags from
     * this list.
     */
    public ArrayList<String> checklist = new ArrayList<String>();

    String selectedNumbers;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_list1);

        lv_contact_list=(ListView)findViewById(R.id.lv_contact_list);
        btn_SendContacts=(Button)findViewById(R.id.btn_SendContacts);
        inputSearch=(EditText)findViewById(R.id.inputSearch);


        // This first adapter wraps MainActivity's own objects, so its constructor overwrites their
        // selected flags; with an empty checklist every flag becomes false.
        MyCustomAdapter_GetContactsfromPhoneDetails adapter = new MyCustomAdapter_GetContactsfromPhoneDetails(ContactList1.this, R.layout.list_contact_list,MainActivity.GetContactsfromPhoneDetails_list);
        lv_contact_list.setAdapter(adapter);


        btn_SendContacts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(checklist.size()!=0){
                    // Only the brackets are stripped, since replacing "," with "," changes
                    // nothing; ["111","222"] therefore displays as "111, 222" with the space kept.
                    selectedNumbers=checklist.toString().replaceAll( "\\[|\\]", "" ).replaceAll(",",",");
                    Toast.makeText(getApplicationContext(), "selected"+selectedNumbers, Toast.LENGTH_SHORT).show();
                }
                else{
                    Toast.makeText(getApplicationContext(), "No contact Selected", Toast.LENGTH_SHORT).show();
                }
            }
        });

        inputSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
                // Emptied first so the results reflect only the current search text.
                GetContacts_list.clear();
                // When user changed the Text

                for (int i = 0; i < MainActivity.GetContactsfromPhoneDetails_list.size(); i++) {

                    String name = MainActivity.GetContactsfromPhoneDetails_list.get(i).getName();
                    String mobile = MainActivity.GetContactsfromPhoneDetails_list.get(i).getPhoneNumber();

                    // Case-insensitive substring match on the name only; empty text keeps every
                    // contact.
                    if (name.toLowerCase().contains(cs.toString().toLowerCase())) {

                        GetContactsfromPhoneData ob = new GetContactsfromPhoneData();
                        ob.setName(name);
                        ob.setPhoneNumber(mobile);
                        GetContacts_list.add(ob);

                    }
                    // Recreated on every loop pass; the adapter built last holds all matches and
                    // restores ticks from checklist in its constructor.
                    MyCustomAdapter_GetContactsfromPhoneDetails adapter = new MyCustomAdapter_GetContactsfromPhoneDetails(ContactList1.this, R.layout.list_contact_list, GetContacts_list);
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

    class MyCustomAdapter_GetContactsfromPhoneDetails extends ArrayAdapter<GetContactsfromPhoneData>
    {
        private ArrayList<GetContactsfromPhoneData> contacts=new  ArrayList<GetContactsfromPhoneData>();

        Context  ctx;

        public MyCustomAdapter_GetContactsfromPhoneDetails(Context context, int textViewResourceId,ArrayList<GetContactsfromPhoneData> contacts) {

            super(context, textViewResourceId, contacts);
            this.contacts.addAll(contacts);
            // Syncs each contact's flag with checklist by phone number, so a tick follows the
            // number, not the particular object that holds it.
            for (GetContactsfromPhoneData contact : contacts) contact.setSelected(checklist.contains(contact.getPhoneNumber()));

            ctx=  context;

        }


        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            // Logs each bound position at verbose level under the ConvertView tag.
            Log.v("ConvertView", String.valueOf(position));

            final ViewHolder holder;

            // Inflates and caches child views only for new rows; recycled rows reuse the holder
            // stored in the tag.
            if(convertView==null) {

                LayoutInflater vi =(LayoutInflater)ctx.getSystemService(ctx.LAYOUT_INFLATER_SERVICE);
                convertView= vi.inflate(R.layout.list_contact_list, null);

                holder = new ViewHolder();
                holder.tv_contact_name = (TextView)convertView.findViewById(R.id.tv_contact_name);
                holder.tv_contact_mobile = (TextView)convertView.findViewById(R.id.tv_contact_mobile);
                holder.cb_select = (CheckBox) convertView.findViewById(R.id.cb_select);

                convertView.setTag(holder);
            }
            else {
                holder  = (ViewHolder)convertView.getTag();
            }

            GetContactsfromPhoneData contact =  contacts.get(position);

            holder.tv_contact_name.setText(contact.getName());
            holder.tv_contact_mobile.setText(contact.getPhoneNumber());
            // Binding reads the flag from the contact itself, so recycled rows show the right
            // state without a separate array.
            holder.cb_select.setChecked(contact.isSelected());
            // Tags the checkbox with its contact so the click handler updates whichever contact
            // this recycled view currently shows.
            holder.cb_select.setTag(contact);


            holder.cb_select.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    CheckBox cb = (CheckBox)v;
                    GetContactsfromPhoneData contact = (GetContactsfromPhoneData)cb.getTag();

                    // Keeps the object flag and checklist in step; unticking removes only the
                    // first occurrence of the number.
                    contact.setSelected(cb.isChecked());
                    if(cb.isChecked()){
                        checklist.add(contact.getPhoneNumber());
                        Toast.makeText(ctx.getApplicationContext(), "Clicked on Checkbox: ",
                                Toast.LENGTH_LONG).show();
                    }
                    else{
                        checklist.remove(contact.getPhoneNumber());
                    }
                    // Redraws the rows so the views reflect the updated flags.
                    notifyDataSetChanged();

                }
            });
            return convertView;
        }

        private class ViewHolder {

            TextView tv_contact_name;
            TextView tv_contact_mobile;
            LinearLayout linearItem;
            CheckBox cb_select;

        }

    }
}
