/*
 * Builds a three-level expandable list on top of the two-level BaseExpandableListAdapter. The
 * subclass supplies the first-level groups and second-level children through the usual group and
 * child methods, and supplies the deeper levels through the abstract methods here. For each
 * second-level row, getChildView builds a nested ExpandableListView with exactly one group. Its
 * adapter sends every call back to the abstract methods, using the outer group and child positions
 * it captured. The expanded set is shared by all nested lists, so a row's open state outlives the
 * nested list that showed it.
 */
package com.rennoria.huracan.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;

import java.util.HashSet;
import java.util.Set;

/**
 * Expandable list with three levels. Each second-level item is shown as a small expandable list
 * of its own: its row opens and closes its third-level items, and a tap on a third-level item
 * goes to the OnItemClickListener (position = index among that item's third-level items).
 * Subclasses give the three levels' counts, items and views.
 */
public abstract class ThreeLevelExpandableAdapter extends BaseExpandableListAdapter {
    private final Context context;
    private final AdapterView.OnItemClickListener listener;
    /** Second-level items that are open, as "group,child"; kept while rows are rebuilt. */
    private final Set<String> expanded = new HashSet<>();

    public ThreeLevelExpandableAdapter(Context context, AdapterView.OnItemClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Number of third-level items under one second-level item; the nested list shows this many
     * children.
     */
    public abstract int getThreeLevelCount(int firstLevelPosition, int secondLevelPosition);

    public abstract Object getGrandChild(int groupPosition, int childPosition, int grandChildPosition);

    public abstract View getSecondLevleView(int firstLevelPosition, int secondLevelPosition, boolean isExpanded,
                                            View convertView, ViewGroup parent);

    public abstract View getThreeLevleView(int firstLevelPosition, int secondLevelPosition, int ThreeLevelPosition,
                                           View convertView, ViewGroup parent);

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild,
                             View convertView, ViewGroup parent) {
        // The key ties open state to the outer position, e.g. group 2, child 0 gives "2,0", so the
        // row built later at that position reopens.
        final String key = groupPosition + "," + childPosition;
        ExpandableListView list = new ExpandableListView(context) {
            // The height spec is AT_MOST with size Integer.MAX_VALUE >> 2 because a MeasureSpec
            // keeps its mode in the top two bits, and a larger size would spill into them.
            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                // as tall as all its rows, since it sits inside the outer list
                super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
            }
        };
        // Without the default arrow, the row shows only the view that the subclass draws for the
        // second level.
        list.setGroupIndicator(null);
        list.setAdapter(new BaseExpandableListAdapter() {
            @Override
            public int getGroupCount() {
                // The single group is the second-level item itself, so the inner group index is
                // always 0 and the methods below ignore it.
                return 1;
            }

            @Override
            public int getChildrenCount(int group) {
                return getThreeLevelCount(groupPosition, childPosition);
            }

            @Override
            public Object getGroup(int group) {
                // Qualified with the outer class because a plain getChild call would resolve to
                // this inner adapter's own getChild.
                return ThreeLevelExpandableAdapter.this.getChild(groupPosition, childPosition);
            }

            @Override
            public Object getChild(int group, int child) {
                // The inner child index is the third-level position.
                return getGrandChild(groupPosition, childPosition, child);
            }

            @Override
            public long getGroupId(int group) {
                // The ids are just positions; hasStableIds returns false, so the list does not
                // rely on them across data changes.
                return group;
            }

            @Override
            public long getChildId(int group, int child) {
                return child;
            }

            @Override
            public boolean hasStableIds() {
                return false;
            }

            @Override
            public View getGroupView(int group, boolean isExpanded, View convertView, ViewGroup parent) {
                return getSecondLevleView(groupPosition, childPosition, isExpanded, convertView, parent);
            }

            @Override
            public View getChildView(int group, int child, boolean isLastChild, View convertView, ViewGroup parent) {
                return getThreeLevleView(groupPosition, childPosition, child, convertView, parent);
            }

            @Override
            public boolean isChildSelectable(int group, int child) {
                return true;
            }
        });
        // Restores the row's open state before the listeners are attached, so this expandGroup
        // call triggers no expand callback.
        if (expanded.contains(key)) {
            list.expandGroup(0);
        }
        // These two listeners keep the shared set in step with the user's taps on this nested
        // group.
        list.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int group) {
                expanded.add(key);
            }
        });
        list.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {
            @Override
            public void onGroupCollapse(int group) {
                expanded.remove(key);
            }
        });
        list.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int group, int child, long id) {
                // The listener gets the nested list as parent and the third-level index as
                // position; the outer group and child are not passed on. Returning true marks the
                // click as handled.
                listener.onItemClick(parent, v, child, id);
                return true;
            }
        });
        return list;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets the outer list treat each second-level row as selectable.
        return true;
    }
}
