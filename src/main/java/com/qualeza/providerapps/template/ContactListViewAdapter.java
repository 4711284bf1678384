/*
 * Binds each ContactDto to a list_item_contact row, putting Type in the label view and Value in
 * the value view.
 */
package com.qualeza.providerapps.template;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.qualeza.providerapps.template.entities.ContactDto;

import java.util.ArrayList;

/**
 * The contact rows: the label, and the value in contactTypeName, which ContactFragment's click
 * handler reads back.
 */
public class ContactListViewAdapter extends ArrayAdapter<ContactDto> {

    public ContactListViewAdapter(Context context, ArrayList<ContactDto> contactInfo) {
        super(context, R.layout.list_item_contact, contactInfo);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the row the list hands back for recycling and inflates only when convertView is
        // null; attachToRoot is false because the ListView adds the row itself.
        View row = convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(R.layout.list_item_contact, parent, false);
        ContactDto contactDto = getItem(position);
        ((TextView) row.findViewById(R.id.contactTypeLabel)).setText(contactDto.Type);
        ((TextView) row.findViewById(R.id.contactTypeName)).setText(contactDto.Value);
        return row;
    }
}
