/*
 * Feeds an ExpandableListView with string groups and the string children listed under each group
 * name. The groups list fixes the order and count. The children map is looked up by the group
 * string itself, so every group must be a key in it. Group headers show the name, its first
 * letter, and an arrow and text color that follow the expanded state; child rows show plain text.
 */
package app.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;

import rich.electroniccalculationservice.app.R;

public class ExpandableMenuAdapter extends BaseExpandableListAdapter {
    private Context context;
    private List<String> groups;
    /**
     * Keyed by group name, so two groups with the same name share one child list.
     */
    private HashMap<String, List<String>> children;

    public ExpandableMenuAdapter(Context context, List<String> groups, HashMap<String, List<String>> children) {
        this.context = context;
        this.groups = groups;
        this.children = children;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Goes from position to group name to child list; a group name absent from the map makes
        // this and getChildrenCount throw a NullPointerException.
        return children.get(groups.get(groupPosition)).get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids restart at 0 in each group, so they are unique only within one group.
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // A row is inflated only when no recycled view is offered, with attachToRoot false so the
        // list attaches it itself.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.item_child, parent, false);
        }

        TextView t = convertView.findViewById(R.id.child_layout);

        t.setText((String) getChild(groupPosition, childPosition));

        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return children.get(groups.get(groupPosition)).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.item_parent, parent, false);
        }

        String s = (String) getGroup(groupPosition);
        TextView t = convertView.findViewById(R.id.parent_layout);
        t.setText(s);

        ImageView image = convertView.findViewById(R.id.imgview);

        TextView t1 = convertView.findViewById(R.id.txt);
        // Needs a non-empty group name, since charAt(0) throws on an empty string; for "Resistors"
        // this shows "R".
        t1.setText(""+s.charAt(0));

        // Both branches set the icon and the color, so a recycled header never keeps the state of
        // the group it showed before.
        if (isExpanded) {
            image.setImageResource(R.drawable.ic_keyboard_arrow_up_black_24dp);
            t.setTextColor(ContextCompat.getColor(context, R.color.red_colorPrimary));


        } else {
            image.setImageResource(R.drawable.ic_keyboard_arrow_down_black_24dp);
            t.setTextColor(ContextCompat.getColor(context, R.color.black));

        }
        Log.e("check", "" + isExpanded);

        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
