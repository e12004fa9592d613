/*
 * Stand-in for Android-PickerView's OptionsPickerView: a bottom dialog with three linked columns
 * (choosing in one column refills the columns after it and starts them at their first item),
 * 取消 and 确定; 确定 hands the three chosen positions to the listener and closes the dialog.
 */
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.contrarywind.interfaces.IPickerViewData;

import java.util.Collections;
import java.util.List;

public class OptionsPickerView<T> {
    private final OptionsPickerBuilder builder;
    private final Dialog dialog;
    private final Column[] columns = new OptionsPickerView.Column[3];
    private List<T> options1Items;
    private List<List<T>> options2Items;
    private List<List<List<T>>> options3Items;

    public OptionsPickerView(OptionsPickerBuilder builder) {
        this.builder = builder;
        dialog = new Dialog(builder.context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(builder.context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        LinearLayout bar = new LinearLayout(builder.context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView cancel = barText("取消", builder.cancelColor, 0);
        cancel.setOnClickListener(v -> dialog.dismiss());
        TextView submit = barText("确定", builder.submitColor, 0);
        submit.setOnClickListener(v -> {
            dialog.dismiss();
            builder.listener.onOptionsSelect(columns[0].selected, columns[1].selected, columns[2].selected, v);
        });
        bar.addView(cancel);
        bar.addView(barText(builder.titleText, Color.BLACK, 1), new LinearLayout.LayoutParams(0, dp(44), 1));
        bar.addView(submit);
        root.addView(bar);
        View line = new View(builder.context);
        line.setBackgroundColor(builder.dividerColor);
        root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        LinearLayout wheels = new LinearLayout(builder.context);
        for (int i = 0; i < 3; i++) {
            final int level = i;
            columns[i] = new Column();
            // Each column is a ListView whose items are picked by tapping, and the picked item
            // gets a grey background; Android-PickerView's picker instead uses WheelView columns
            // that pick whichever item is scrolled to the centre.
            ListView list = new ListView(builder.context);
            list.setDivider(new ColorDrawable(builder.dividerColor));
            list.setDividerHeight(1);
            list.setAdapter(columns[i]);
            list.setOnItemClickListener((parent, view, position, id) -> choose(level, position));
            wheels.addView(list, new LinearLayout.LayoutParams(0, dp(220), 1));
        }
        root.addView(wheels);
        dialog.setContentView(root);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        this.options1Items = options1Items;
        this.options2Items = options2Items;
        this.options3Items = options3Items;
        choose(0, 0);
    }

    public void show() {
        dialog.show();
    }

    private void choose(int level, int position) {
        columns[level].selected = position;
        for (int i = level + 1; i < 3; i++) {
            columns[i].selected = 0;
        }
        int first = columns[0].selected;
        int second = columns[1].selected;
        columns[0].items = options1Items;
        columns[1].items = options2Items == null || first >= options2Items.size() ? null : options2Items.get(first);
        List<List<T>> third = options3Items == null || first >= options3Items.size() ? null : options3Items.get(first);
        columns[2].items = third == null || second >= third.size() ? null : third.get(second);
        for (Column column : columns) {
            column.notifyDataSetChanged();
        }
    }

    private TextView barText(String text, int color, int gravity) {
        TextView view = new TextView(builder.context);
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        view.setGravity(Gravity.CENTER);
        view.setPadding(dp(15), 0, dp(15), 0);
        return view;
    }

    private int dp(int value) {
        return (int) (value * builder.context.getResources().getDisplayMetrics().density);
    }

    private class Column extends BaseAdapter {
        List<?> items = Collections.emptyList();
        int selected;

        @Override
        public int getCount() {
            return items == null ? 0 : items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView view = convertView == null ? new TextView(parent.getContext()) : (TextView) convertView;
            Object item = items.get(position);
            view.setText(item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item));
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, builder.contentTextSize);
            view.setTextColor(position == selected ? builder.textColorCenter : 0xFFA8A8A8);
            view.setBackgroundColor(position == selected ? 0xFFEEEEEE : Color.WHITE);
            view.setGravity(Gravity.CENTER);
            view.setPadding(0, dp(8), 0, dp(8));
            return view;
        }
    }
}
