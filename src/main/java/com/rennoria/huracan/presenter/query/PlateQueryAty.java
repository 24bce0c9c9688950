/*
 * Shows a three-level expandable list built from the first sheet of an xls asset: column 0 values
 * as group headers, column 1 values as second-level rows, and columns 2 and 3 joined as
 * third-level rows. initContent reads each column into a flat list and removes repeats from each
 * list, keeping first occurrences. It then groups the entries into Level1, Level2 and Level3 nodes
 * by fixed index ranges, so the asset's row order must match those ranges. MainAdapter serves that
 * tree to the ExpandableListView, and every group is expanded with group clicks swallowed.
 * initData maps each initial letter to a province index, which the letter side bar listener turns
 * into a row to select.
 */
package com.rennoria.huracan.presenter.query;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.Bind;

import com.rennoria.huracan.R;
import com.rennoria.huracan.adapter.ThreeLevelExpandableAdapter;
import com.rennoria.huracan.app.BaseActivity;
import com.rennoria.huracan.utils.LogUtil;
import com.rennoria.huracan.view.PlateLetterListView;
import com.rennoria.utils.MyPinyinControler;
import com.rennoria.utils.WindowsConroller;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import jxl.Cell;
import jxl.Sheet;
import jxl.Workbook;

public class PlateQueryAty extends BaseActivity {

    @Bind(R.id.expandable_list)
    ExpandableListView listView;
    /**
     * Handed to the MainAdapter constructor in initContent; its click handler has an empty body.
     */
    private AdapterView.OnItemClickListener mOnItemClickListener;
    /**
     * Root of the tree read by every MainAdapter method; it is filled before the adapter is
     * created, so the adapter never sees it null.
     */
    private ArrayList<Level1> items;  //Level1-Alpha，Level2-Province，Level3-Plate Number
    /**
     * Flat column lists, one entry per sheet row until removeDuplicateWithOrder shortens them; the
     * fixed ranges in initContent index the shortened lists, not sheet rows.
     */
    private List<String> alphaList = new ArrayList<String>();
    private List<String> provinceList = new ArrayList<String>();
    private List<String> plateList = new ArrayList<String>();

    /**
     * Values are indices into provinceList, not rows of the expanded list; LetterListViewListener
     * converts them.
     */
    private HashMap<String, Integer> alphaIndexer;//存放存在的汉语拼音首字母和与之对应的列表位置
    /**
     * Last province index looked up by the letter listener.
     */
    private int position;
    /**
     * Display width in pixels, captured in initContent.
     */
    private int screenwidth;
    @Bind(R.id.plateLetterView)
    PlateLetterListView letterListView;
    @Bind(R.id.user_back)
    TextView userBack;
    @Bind(R.id.text_toolbar_center)
    TextView centerView;

    /**
     * Supplies the layout resource that holds the four bound view ids.
     */
    public PlateQueryAty() {
        super(R.layout.activity_query_plate);
    }

    @Override
    protected void initHead() {
        // The back text view acts as the toolbar back button and routes to onBackPress.
        userBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPress();
            }

        });
        // Fixed toolbar title for this screen.
        centerView.setText("车牌查询");

        WindowsConroller.setTranslucentWindows(this);
    }

    @Override
    protected void initContent() {

        listView.setGroupIndicator(null); //Remove the default arrow

        // Reads the default display's metrics into dm so the pixel width can be kept in
        // screenwidth.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenwidth = dm.widthPixels;
        /**
         * Read xls file in assets
         */
        Workbook book = null;
        // Declared outside the try so the finally block can close the stream even when
        // Workbook.getWorkbook throws.
        InputStream is = null;
        try {
            //Get the input stream of the file to read.
            is = getAssets().open("plate_number.xls");
            //Create a Workbook object from the input stream.
            book = Workbook.getWorkbook(is);

            /**
             * Get content
             */
            //Gets the first Sheet of the Workbook object.
            Sheet sheet = book.getSheet(0);
            //Query the total number of rows in the Sheet.
            int Rows = sheet.getRows();


            // Three passes over the same rows fill the three lists in sheet order, one column
            // each; position i in every list is sheet row i until duplicates are removed.
            for (int i = 0; i < Rows; i++) {
                Cell cell0 = sheet.getCell(0, i);
                String alphaName = cell0.getContents();
                alphaList.add(alphaName);

            }
            for (int i = 0; i < Rows; i++) {
                Cell cell0 = sheet.getCell(1, i);
                String provinceName = cell0.getContents();
                provinceList.add(provinceName);
            }
            for (int i = 0; i < Rows; i++) {
                // Columns 2 and 3 are joined with three spaces, so cells "ab" and "cd" give "ab
                // cd"; the pair, not either cell alone, is what duplicate removal compares.
                String plateName = sheet.getCell(2, i).getContents() + "   ";
                plateName += sheet.getCell(3, i).getContents();
                plateList.add(plateName);
            }
            // Each list is deduplicated on its own, so after this the three lists can have
            // different lengths and a province index no longer lines up with a plate index.
            removeDuplicateWithOrder(provinceList);
            removeDuplicateWithOrder(plateList);
            removeDuplicateWithOrder(alphaList);
            // Logs each distinct column 0 value.
            for (int i = 0; i < alphaList.size(); i++) {
                String alpha = alphaList.get(i);
                LogUtil.d("-------alphaList-----" + alpha);

            }
            /**
             * Close resource
             */
            book.close();

        } catch (Exception e) {
            // A read failure is only logged; the lists keep whatever was added before it and the
            // grouping below still runs.
            LogUtil.d("-------Exception-----" + e);
            if (book != null) {
                book.close();
            }
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException ignored) {
                }
            }
        }

        // Builds one Level1 per distinct column 0 value. The province and plate ranges for each
        // group are hard coded and inclusive, and together they cover plate indices 0 to 385 and
        // province indices 0 to 30 without gaps.
        items = new ArrayList<Level1>();


        for (int i = 0; i < alphaList.size(); i++) {
            Level1 level1 = new Level1();
            level1.title = alphaList.get(i);
            items.add(level1);

            // Group 0 gets province 0 with plates 0 to 16, which is 17 third-level rows.
            if (i == 0) {
                for (int j = 0; j < 1; j++) {
                    Level2 level2 = new Level2();
                    level2.title = provinceList.get(j);
                    level1.child.add(level2);
                    for (int k = 0; k <= 16; k++) {
                        Level3 level3 = new Level3();
                        level3.title = plateList.get(k);
                        level2.child.add(level3);
                    }
                }
            } else if (i == 1) {
                // Each single-province group uses a j loop that runs exactly once, so only one
                // Level2 is added.
                for (int j = 1; j < 2; j++) {
                    Level2 level2 = new Level2();
                    level2.title = provinceList.get(j);
                    level1.child.add(level2);
                    for (int k = 17; k <= 26; k++) {
                        Level3 level3 = new Level3();
                        level3.title = plateList.get(k);
                        level2.child.add(level3);
                    }
                }

            } else if (i == 2) {
                for (int j = 2; j < 3; j++) {
                    Level2 level2 = new Level2();
                    level2.title = provinceList.get(j);
                    level1.child.add(level2);
                    for (int k = 27; k <= 32; k++) {
                        Level3 level3 = new Level3();
                        level3.title = plateList.get(k);
                        level2.child.add(level3);
                    }
                }
            } else if (i == 3) {
                for (int j = 3; j < 4; j++) {
                    Level2 level2 = new Level2();
                    level2.title = provinceList.get(j);
                    level1.child.add(level2);
                    for (int k = 33; k <= 42; k++) {
                        Level3 level3 = new Level3();
                        level3.title = plateList.get(k);
                        level2.child.add(level3);
                    }
                }
            } else if (i == 4) {
                // Group 4 holds provinces 4 to 7; the if on j picks each province's plate range,
                // for example province 5 takes plates 57 to 80, which is 24 rows.
                for (int j = 4; j < 8; j++) {
                    Level2 level2 = new Level2();
                    level2.title = provinceList.get(j);
                    level1.child.add(level2);
                    if (j == 4) {
                        for (int k = 43; k <= 56; k++) {
                            Level3 level3 = new Level3();
                            level3.title = plateList.get(k);
                            level2.child.add(level3);
                        }
                    }
                    if (j == 5) {
                        for (int k = 57; k <= 80; k++) {
                            Level3 level3 = new Level3();
                            level3.title = plateList.get(k);
                            level2.child.add(level3);
                        }
                    }
                    if (j == 6) {
                        for (int k = 81; k <= 95; k++) {
                            Level3 level3 = new Level3();
                            level3.title = plateList.get(k);
                            level2.child.add(level3);
                        }
                    }
                    if (j == 7) {
                        for (int k = 96; k <= 104; k++) {
                            Level3 level3 = new Level3();
                            level3.title = plateList.get(k);
                            level2.child.add(level3);
                        }
                    }
                }
            } else if (i == 5) {
                // Group 5 holds six provinces, 8 to 13, and covers plates 105 to 185.
                for (int j = 8; j < 14; j++) {
                    Level2 level2 = new Level2();
                    level2.title = provinceList.get(j);
                    level1.child.add(level2);
                    if (j == 8) {
                        for (int k = 105; k <= 109; k++) {
                            Level3 level3 = new Level3();
                            level3.title = plateList.get(k);
                            level2.child.add(level3);
                        }
                    }
                    if (j == 9) {
                        for (int k = 110; k <= 121; k++) {
                            Level3 level3 = new Level3();
                            level3.title = plateList.get(k);
                            level2.child.add(level3);
                        }
                    }
                    if (j == 10) {
                        for (int k = 122; k <= 139; k++) {
                            Level3 level3 = new Level3();
                            level3.title = plateList.get(k);
                            level2.child.add(level3);
                        }
                    }
                    if (j == 11) {
                        for (int k = 140; k <= 154; k++) {
                            Level3 level3 = new Level3();
                            level3.title = plateList.get(k);
                            level2.child.add(level3);
                        }
                    }
                    if (j == 12) {
                        for (int k = 155; k <= 171; k++) {
                            Level3 level3 = new Level3();
                            level3.title = plateList.get(k);
                            level2.child.add(level3);
                        }
                    }
                    if (j == 13) {
                        for (int k = 172; k <= 185; k++) {
                            Level3 level3 = new Level3();
                            level3.title = plateList.get(k);
                            level2.child.add(level3);
                        }
                    }
                }

            } else if (i == 6) {
                // Group 6 holds provinces 14 to 16 and covers plates 186 to 220.
                for (int j = 14; j < 17; j++) {
                    Level2 level2 = new Level2();
                    level2.title = provinceList.get(j);
                    level1.child.add(level2);
                    if (j == 14) {
                        for (int k = 186; k <= 195; k++) {
                            Level3 level3 = new Level3();
                            level3.title = plateList.get(k);
                            level2.child.add(level3);
                        }
                    }
                    if (j == 15) {
                        for (int k = 196; k <= 208; k++) {
                            Level3 level3 = new Level3();
                            level3.title = plateList.get(k);
                            level2.child.add(level3);
                        }
                    }
                    if (j == 16) {
                        for (int k = 209; k <= 220; k++) {
                            Level3 level3 = new Level3();
                            level3.title = plateList.get(k);
                            level2.child.add(level3);
                        }
                    }
                }
            } else if (i == 7) {
                for (int j = 17; j < 18; j++) {
                    Level2 level2 = new Level2();
                    level2.title = provinceList.get(j);
                    level1.child.add(level2);
                    for (int k = 221; k <= 234; k++) {
                        Level3 level3 = new Level3();
                        level3.title = plateList.get(k);
                        level2.child.add(level3);
                    }
                }

            } else if (i == 8) {
                // Group 8 holds provinces 18 and 19 and covers plates 235 to 251.
                for (int j = 18; j < 20; j++) {
                    Level2 level2 = new Level2();
                    level2.title = provinceList.get(j);
                    level1.child.add(level2);
                    if (j == 18) {
                        for (int k = 235; k <= 246; k++) {
                            Level3 level3 = new Level3();
                            level3.title = plateList.get(k);
                            level2.child.add(level3);
                        }
                    }
                    if (j == 19) {
                        for (int k = 247; k <= 251; k++) {
                            Level3 level3 = new Level3();
                            level3.title = plateList.get(k);
                            level2.child.add(level3);
                        }
                    }
                }
            } else if (i == 9) {
                for (int j = 20; j < 21; j++) {
                    Level2 level2 = new Level2();
                    level2.title = provinceList.get(j);
                    level1.child.add(level2);
                    for (int k = 252; k <= 259; k++) {
                        Level3 level3 = new Level3();
                        level3.title = plateList.get(k);
                        level2.child.add(level3);
                    }
                }
            } else if (i == 10) {
                // Group 10 holds five provinces, 21 to 25, and covers plates 260 to 327.
                for (int j = 21; j < 26; j++) {
                    Level2 level2 = new Level2();
                    level2.title = provinceList.get(j);
                    level1.child.add(level2);
                    if (j == 21) {
                        for (int k = 260; k <= 279; k++) {
                            Level3 level3 = new Level3();
                            level3.title = plateList.get(k);
                            level2.child.add(level3);
                        }
                    }
                    if (j == 22) {
                        for (int k = 280; k <= 290; k++) {
                            Level3 level3 = new Level3();
                            level3.title = plateList.get(k);
                            level2.child.add(level3);
                        }
                    }
                    if (j == 23) {
                        for (int k = 291; k <= 301; k++) {
                            Level3 level3 = new Level3();
                            level3.title = plateList.get(k);
                            level2.child.add(level3);
                        }
                    }
                    if (j == 24) {
                        for (int k = 302; k <= 306; k++) {
                            Level3 level3 = new Level3();
                            level3.title = plateList.get(k);
                            level2.child.add(level3);
                        }
                    }
                    if (j == 25) {
                        for (int k = 307; k <= 327; k++) {
                            Level3 level3 = new Level3();
                            level3.title = plateList.get(k);
                            level2.child.add(level3);
                        }
                    }
                }
            } else if (i == 11) {
                for (int j = 26; j < 27; j++) {
                    Level2 level2 = new Level2();
                    level2.title = provinceList.get(j);
                    level1.child.add(level2);
                    for (int k = 328; k <= 332; k++) {
                        Level3 level3 = new Level3();
                        level3.title = plateList.get(k);
                        level2.child.add(level3);
                    }
                }
            } else if (i == 12) {
                // Group 12 holds provinces 27 and 28 and covers plates 333 to 357.
                for (int j = 27; j < 29; j++) {
                    Level2 level2 = new Level2();
                    level2.title = provinceList.get(j);
                    level1.child.add(level2);
                    if (j == 27) {
                        for (int k = 333; k <= 341; k++) {
                            Level3 level3 = new Level3();
                            level3.title = plateList.get(k);
                            level2.child.add(level3);
                        }
                    }
                    if (j == 28) {
                        for (int k = 342; k <= 357; k++) {
                            Level3 level3 = new Level3();
                            level3.title = plateList.get(k);
                            level2.child.add(level3);
                        }
                    }
                }

            } else if (i == 13) {
                for (int j = 29; j < 30; j++) {
                    Level2 level2 = new Level2();
                    level2.title = provinceList.get(j);
                    level1.child.add(level2);
                    for (int k = 358; k <= 374; k++) {
                        Level3 level3 = new Level3();
                        level3.title = plateList.get(k);
                        level2.child.add(level3);
                    }
                }

            } else if (i == 14) {
                // Group 14 is the last one given children: province 30 with plates 375 to 385. Any
                // group index above 14 gets a header with no children.
                for (int j = 30; j < 31; j++) {
                    Level2 level2 = new Level2();
                    level2.title = provinceList.get(j);
                    level1.child.add(level2);
                    for (int k = 375; k <= 385; k++) {
                        Level3 level3 = new Level3();
                        level3.title = plateList.get(k);
                        level2.child.add(level3);
                    }
                }
            }


        }
        // Touches on the letter side bar are routed to LetterListViewListener, which reads
        // alphaIndexer.
        letterListView
                .setOnTouchingLetterChangedListener(new LetterListViewListener());

        mOnItemClickListener = new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        };

        // The adapter is created only after items is filled, because getGroupCount and the other
        // adapter methods read items directly.
        MainAdapter mMainAdapter = new MainAdapter(this, mOnItemClickListener);
        listView.setAdapter(mMainAdapter);

        // Builds alphaIndexer before the user can touch the letter bar.
        initData();

        // Expands every top-level group so all second-level rows show on entry.
        for (int i = 0; i < mMainAdapter.getGroupCount(); i++) {
            listView.expandGroup(i);
        }

        //拦截父组点击，父组保持展开
        listView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                LogUtil.d("-----groupPosition-----" + groupPosition);

                // Returning true consumes the click, so the default toggle never runs and groups
                // stay expanded.
                return true;
            }
        });
        //展开
        listView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
                // Only logs the expanded group.
                LogUtil.d("-----groupPosition1-----" + groupPosition);

            }
        });
        // Toggles the group containing the clicked child: it collapses the group if expanded,
        // otherwise expands it without animation. It returns true so the click is consumed.
        listView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v,
                                        int groupPosition, int childPosition, long id) {
                LogUtil.d("-----groupPosition-----" + groupPosition + "------childPosition----" + childPosition);

                //判断当前组是否已展开
                if (parent.isGroupExpanded(groupPosition)) {
                    //关闭父组
                    parent.collapseGroup(groupPosition);

                } else {
                    // 展开父组
                    parent.expandGroup(groupPosition, false);
                }

                return true;
            }
        });
    }

    /**
     * Walks provinceList in order and records the index where each run of the same initial starts.
     * For example, if provinces 3 and 4 have initials F and G, then at i = 4 the previous initial
     * F differs from G, so G maps to 4. A letter that reappears later after a different one is
     * overwritten with the later index.
     */
    private void initData() {
        alphaIndexer = new HashMap<String, Integer>();
        int len = provinceList.size();

        for (int i = 0; i < len; i++) {
            // 得到汉语拼音首字母
            String currentStr = MyPinyinControler.getFirstChar(provinceList.get(i));
            // Set only when a new initial starts and used as the map key.
            String currentname = "";
            //多音字：以长、重开头的归入C
            if (provinceList.get(i).startsWith("长") || provinceList.get(i).startsWith("重")) {
                currentStr = "C";
            }
            //以厦开头的归入X
            if (provinceList.get(i).startsWith("厦")) {
                currentStr = "X";
            }
            // 上一个汉语拼音首字母，如果不存在为“ ”
            String previewStr = (i - 1) >= 0 ? MyPinyinControler.getFirstChar(provinceList
                    .get(i - 1)) : " ";
            if (!previewStr.equals(currentStr)) {
                currentname = currentStr;
                // 存入字母
                alphaIndexer.put(currentname, i);
            }
        }

    }

    /**
     * Nothing to do here; all setup happens in initHead and initContent.
     */
    @Override
    protected void initLogic() {
    }

    /**
     * Posting defers the 100 pixel scroll until the list has handled its pending layout.
     */
    private void scrollMyListView() {
        listView.post(new Runnable() {
            @Override
            public void run() {
                listView.scrollBy(0, 100);//通过即时滑动listView来实时更新屏幕

            }
        });
    }

    /**
     * Posted so the selection runs after the current layout pass; it is called from
     * getSecondLevleView while rows are being built.
     */
    private void scrollMyListViewToBottom() {
        listView.post(new Runnable() {
            @Override
            public void run() {
                listView.setSelection(listView.getBottom());

            }
        });
    }

    /**
     * Top-level node holding a column 0 value and its province nodes.
     */
    class Level1 {
        String title;
        ArrayList<Level2> child = new ArrayList<Level2>();
    }

    /**
     * Second-level node holding a province entry and its plate nodes.
     */
    class Level2 {
        String title;
        ArrayList<Level3> child = new ArrayList<Level3>();
    }

    /**
     * Leaf node holding one joined plate string.
     */
    class Level3 {
        String title;
    }

    /**
     * Serves the outer class's items tree to the expandable list; it holds no data of its own, so
     * changes to items show on the next adapter call.
     */
    class MainAdapter extends ThreeLevelExpandableAdapter {

        public MainAdapter(Context context, AdapterView.OnItemClickListener litener) {
            super(context, litener);
        }

        @Override
        public int getGroupCount() {
            return items.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            // Counts second-level rows, which this list treats as its children.
            return items.get(groupPosition).child.size();
        }

        @Override
        public Level1 getGroup(int groupPosition) {
            return items.get(groupPosition);
        }

        @Override
        public Level2 getChild(int groupPosition, int childPosition) {
            return items.get(groupPosition).child.get(childPosition);
        }

        /**
         * Group and child ids are all 0, and hasStableIds returns false to match.
         */
        @Override
        public long getGroupId(int groupPosition) {
            return 0;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return 0;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            // A new TextView is built on every call, and convertView is not reused.
            TextView textView = new TextView(mContext);
            textView.setTextSize(15);
            textView.setPadding(20, 6, 10, 6);
            textView.setBackgroundResource(R.color.grey_10);
            textView.setTextColor(PlateQueryAty.this.getResources().getColor(R.color.black));
            Level1 level1 = getGroup(groupPosition);
            textView.setText(level1.title);
            return textView;
        }

        /**
         * Counts the plate rows under one province row, read from the same tree as getChild.
         */
        @Override
        public int getThreeLevelCount(int firstLevelPosition, int secondLevelPosition) {
            return getGroup(firstLevelPosition).child.get(secondLevelPosition).child.size();
        }

        @Override
        public View getSecondLevleView(int firstLevelPosition, int secondLevelPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            // Second-level rows fill the width and wrap their height so the row grows with its
            // text.
            TextView textView = new TextView(mContext);
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            textView.setLayoutParams(params);
            textView.setTextSize(15);
            textView.setPadding(20, 25, 20, 25);
            textView.setBackgroundResource(R.color.white);
            textView.setTextColor(PlateQueryAty.this.getResources().getColor(android.R.color.black));
            Level2 level2 = getChild(firstLevelPosition, secondLevelPosition);
            textView.setText(level2.title);

            // Group 14 is the last group built in initContent; when one of its rows is expanded,
            // padding clipping is turned off and a scroll to the bottom is posted so the bottom
            // rows can show.
            if (isExpanded) {
                LogUtil.d("-------position-----" + firstLevelPosition);
                if (firstLevelPosition == 14) {
                    listView.setClipToPadding(false);
                    scrollMyListViewToBottom();
                }
            }

            return textView;
        }

        @Override
        public View getThreeLevleView(int firstLevelPosition, int secondLevelPosition, int ThreeLevelPosition, View convertView, ViewGroup parent) {
            // Third-level rows are plain text views built fresh each call, with the joined plate
            // string as text.
            TextView textView = new TextView(mContext);
            textView.setTextSize(15);
            textView.setPadding(20, 20, 20, 20);
            textView.setTextColor(PlateQueryAty.this.getResources().getColor(android.R.color.black));
            Level3 level3 = getGrandChild(firstLevelPosition, secondLevelPosition, ThreeLevelPosition);
            textView.setText(level3.title);
            return textView;
        }

        @Override
        public Level3 getGrandChild(int groupPosition, int childPosition, int grandChildPosition) {
            // Walks items from group to province to plate using the three positions.
            return getChild(groupPosition, childPosition).child.get(grandChildPosition);
        }
    }

    /**
     * Remove the duplicate data from the list, keeping the first occurrence of each item in order. {1,2,3,3,4,3,2} -> {1,2,3,4}.
     */
    public static void removeDuplicateWithOrder(List list) {
        // set.add returns false for an element already seen, so later copies are skipped and first
        // occurrences keep their order. Equality comes from equals and hashCode. The same list
        // object is cleared and refilled, so fields referring to it see the result.
        Set set = new HashSet();
        List newList = new ArrayList();
        for (Iterator iter = list.iterator(); iter.hasNext(); ) {
            Object element = iter.next();
            if (set.add(element))
                newList.add(element);
        }
        list.clear();
        list.addAll(newList);
        LogUtil.d(" remove duplicate " + list);
    }

    /**
     * Converts a touched letter into a list row and selects it.
     */
    private class LetterListViewListener implements PlateLetterListView.OnTouchingLetterChangedListener {

        @Override
        public void onTouchingLetterChanged(String s) {
            // Letters with no province index do nothing, except A, which still jumps to the top.
            if (alphaIndexer.get(s) != null) {
                position = alphaIndexer.get(s);
                //position是省份列表中的索引，与展开后列表中的位置不一致，故做偏移
                if (s.equals("A")) {
                    if (listView != null) {
                        listView.setSelection(0);
                    }
                } else {
                    if (listView != null) {
                        // The offset equals the number of group header rows above the province
                        // row, counting one row per header and one per province. For example,
                        // province index 8 is the first in group 5, so five headers (groups 0 to
                        // 4) come before it and row 13 is selected.
                        if (position == 8) {
                            listView.setSelection(position + 5);
                        } else if (position == 14) {
                            listView.setSelection(position + 6);
                        } else if (position == 17) {
                            listView.setSelection(position + 7);

                        } else if (position == 18) {
                            listView.setSelection(position + 8);

                        } else if (position == 20) {
                            listView.setSelection(position + 9);

                        } else if (position == 21) {
                            listView.setSelection(position + 10);

                        } else if (position == 26) {
                            listView.setSelection(position + 11);

                        } else if (position == 27) {
                            listView.setSelection(position + 12);

                        } else if (position == 29) {
                            listView.setSelection(position + 13);

                        } else if (position == 30) {
                            listView.setSelection(position + 14);

                        } else {
                            // For indices 1 to 4 the group index equals the province index, so
                            // doubling gives the row: index 3 selects row 6, below headers 0 to 3
                            // and provinces 0 to 2.
                            listView.setSelection(position + position);
                        }
                    }
                }
            } else if (s.equals("A")) {
                if (listView != null) {
                    listView.setSelection(0);
                }
            }

        }


    }
}
