/* Stand-in for the Android-PickerView library (com.bigkoo.pickerview, not served by any registry), written from this
 * app's calls: a bottom dialog with up to three linked NumberPicker columns. Column 2 shows options2Items[i] for the
 * index i chosen in column 1, column 3 shows options3Items[i][j]. Confirm passes the three indexes to
 * OnOptionsSelectListener and closes the dialog. Items are shown with IPickerViewData.getPickerViewText() when they
 * implement it, else toString(). */
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class OptionsPickerView {
    private final Builder builder;
    private final PickerDialog pickerDialog;
    private final NumberPicker column1;
    private final NumberPicker column2;
    private final NumberPicker column3;
    private List<?> options1Items = Collections.emptyList();
    private List<? extends List<?>> options2Items;
    private List<? extends List<? extends List<?>>> options3Items;

    private OptionsPickerView(Builder builder) {
        this.builder = builder;
        pickerDialog = new PickerDialog(builder.context, builder.titleText, builder.outSideCancelable);
        column1 = pickerDialog.addColumn(builder.textColorCenter, builder.contentTextSize);
        column2 = pickerDialog.addColumn(builder.textColorCenter, builder.contentTextSize);
        column3 = pickerDialog.addColumn(builder.textColorCenter, builder.contentTextSize);
        column1.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fillColumn2(newVal, 0);
                fillColumn3(newVal, 0, 0);
            }
        });
        column2.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fillColumn3(column1.getValue(), newVal, 0);
            }
        });
        pickerDialog.confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (OptionsPickerView.this.builder.listener != null) {
                    OptionsPickerView.this.builder.listener.onOptionsSelect(column1.getValue(),
                            column2.getVisibility() == View.VISIBLE ? column2.getValue() : 0,
                            column3.getVisibility() == View.VISIBLE ? column3.getValue() : 0, v);
                }
                pickerDialog.dialog.dismiss();
            }
        });
    }

    /** options2Items and options3Items may be null for fewer columns. */
    public void setPicker(List<?> options1Items, List<? extends List<?>> options2Items,
                          List<? extends List<? extends List<?>>> options3Items) {
        this.options1Items = options1Items;
        this.options2Items = options2Items;
        this.options3Items = options3Items;
        column2.setVisibility(options2Items == null ? View.GONE : View.VISIBLE);
        column3.setVisibility(options3Items == null ? View.GONE : View.VISIBLE);
        setSelectOptions(0, 0, 0);
    }

    public void setSelectOptions(int option1, int option2, int option3) {
        PickerDialog.setEntries(column1, texts(options1Items), option1);
        fillColumn2(column1.getValue(), option2);
        fillColumn3(column1.getValue(), column2.getValue(), option3);
    }

    public void show() {
        pickerDialog.dialog.show();
    }

    private void fillColumn2(int index1, int select) {
        if (options2Items != null) {
            PickerDialog.setEntries(column2, texts(index1 < options2Items.size() ? options2Items.get(index1) : null), select);
        }
    }

    private void fillColumn3(int index1, int index2, int select) {
        if (options3Items != null) {
            List<? extends List<?>> level2 = index1 < options3Items.size() ? options3Items.get(index1) : null;
            PickerDialog.setEntries(column3, texts(level2 != null && index2 < level2.size() ? level2.get(index2) : null), select);
        }
    }

    private static List<String> texts(List<?> items) {
        List<String> texts = new ArrayList<>();
        if (items != null) {
            for (Object item : items) {
                texts.add(item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item));
            }
        }
        return texts;
    }

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener listener;
        private String titleText = "";
        private int textColorCenter;
        private int contentTextSize;
        private boolean outSideCancelable = true;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setTitleText(String titleText) {
            this.titleText = titleText;
            return this;
        }

        /** NumberPicker has no public divider colour, so the stand-in keeps the platform divider. */
        public Builder setDividerColor(int dividerColor) {
            // Unlike the library, where this colour is applied to the lines around the selected
            // row, this stub ignores the argument.
            return this;
        }

        public Builder setTextColorCenter(int textColorCenter) {
            this.textColorCenter = textColorCenter;
            return this;
        }

        public Builder setContentTextSize(int contentTextSize) {
            this.contentTextSize = contentTextSize;
            return this;
        }

        public Builder setOutSideCancelable(boolean outSideCancelable) {
            this.outSideCancelable = outSideCancelable;
            return this;
        }

        public OptionsPickerView build() {
            return new OptionsPickerView(this);
        }
    }
}
