/*
 * Lets the user pick a delivery day and one of three time slots from a list of DeliverTimeBean
 * entries. When confirm is tapped it passes the chosen date, times, day name and section name to a
 * ClickListenerInterface. The views are built in onCreate, so nothing touches them until the
 * dialog is first shown. The constructor's date and start time choose which day and slot are
 * highlighted first. initButton then works out which slots can be tapped for the current day, and
 * the slot listeners overwrite the deliver_* fields that confirm sends out.
 */
package com.lorvorix.kaka.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvorix.kaka.R;
import com.lorvorix.kaka.bean.DeliverTimeBean;

import java.util.List;

public class PickTimeDialog extends Dialog {
    private Context context;
    private RelativeLayout todaySelect, tomorrowSelect;
    private RelativeLayout morningSelect, afterSelect1, afterSelect2;
    private LinearLayout morningSelectLL, afterSelectLL1, afterSelectLL2, tomorrowSelectLL;
    private TextView today, tomorrow;
    private TextView morningTimeText, afterTimeText1, afterTimeText2, confirmTextButton;
    private String deliver_date, deliver_am, deliver_from, deliver_to, deliver_day;
    private ClickListenerInterface clickListenerInterface;
    /**
     * Holds one entry when only tomorrow is offered; otherwise index 0 is today and index 1 is
     * tomorrow. Entries after index 1 are never read.
     */
    private List<DeliverTimeBean> data;
    /**
     * initButton recomputes these each time a day is shown. A slot's click listener does nothing
     * while its flag is false.
     */
    private boolean morningUsable = false, after_1_usable = false, after_2_usable = false;
    /**
     * True when data has at most one entry. The today row is then hidden, and tapping tomorrow
     * skips the today/tomorrow restyling.
     */
    private boolean only_tomorrow = false;
    /**
     * currentData is the day whose sections the slot listeners read; every initButton call
     * replaces it.
     */
    private DeliverTimeBean todayData, tomorrowData, currentData;

    /**
     * Only stores its arguments; init runs later, from onCreate. deliver_from is matched against
     * slot start times to pick the first highlight. deliver_to goes back unchanged until a slot is
     * tapped.
     */
    public PickTimeDialog(Context context, String date, String from, String to, List<DeliverTimeBean> data) {
        super(context, R.style.dialog);
        this.context = context;
        this.deliver_date = date;
        this.deliver_from = from;
        this.deliver_to = to;
        this.data = data;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }


    /**
     * Public, but calling it again inflates a fresh layout and replaces every view field.
     */
    public void init() {
        View view = LayoutInflater.from(context).inflate(R.layout.pick_time_new, null);
        setContentView(view);


        todaySelect = (RelativeLayout) view.findViewById(R.id.todaySelect);
        tomorrowSelect = (RelativeLayout) view.findViewById(R.id.tomorrowSelect);

        today = (TextView) view.findViewById(R.id.today);
        tomorrow = (TextView) view.findViewById(R.id.tomorrow);

        morningSelect = (RelativeLayout) view.findViewById(R.id.morningSelect);
        morningTimeText = (TextView) view.findViewById(R.id.morningTimeText);
        afterSelect1 = (RelativeLayout) view.findViewById(R.id.afterSelect1);
        afterSelect2 = (RelativeLayout) view.findViewById(R.id.afterSelect2);
        afterTimeText1 = (TextView) view.findViewById(R.id.afterTimeText1);
        afterTimeText2 = (TextView) view.findViewById(R.id.afterTimeText2);

        confirmTextButton = (TextView) view.findViewById(R.id.confirmTextButton);
        confirmTextButton.setText("确定");
        confirmTextButton.setOnClickListener(new clickListener());

        // data.get(0) is read in this branch too, so data must hold at least one entry.
        if (data.size() <= 1) {
            todaySelect.setVisibility(View.GONE);
            tomorrowData = data.get(0);
            only_tomorrow = true;
            initButton(tomorrowData);
        } else {
            todayData = data.get(0);
            tomorrowData = data.get(1);
            // The first day shown follows deliver_date. If it equals the first entry's date, today
            // is shown; otherwise tomorrow is shown, even when deliver_date matches neither entry.
            // Only the other day is greyed; the chosen one keeps its inflated look.
            if (TextUtils.equals(data.get(0).getDate(), deliver_date)) {//选今天
                tomorrow.setBackgroundResource(R.drawable.radius_background_unused);
                tomorrow.setTextColor(Color.parseColor("#666666"));
                initButton(todayData);
            } else {//选明天
                today.setBackgroundResource(R.drawable.radius_background_unused);
                today.setTextColor(Color.parseColor("#666666"));
                initButton(tomorrowData);
            }
        }

        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        DisplayMetrics d = context.getResources().getDisplayMetrics(); // 获取屏幕尺寸
        // Example: on a 1080 by 1920 pixel display the window becomes 810 by 1344 pixels. The int
        // cast drops any fraction.
        lp.width = (int) (d.widthPixels * 0.75); // 宽度设置为屏幕的0.75
        lp.height = (int) (d.heightPixels * 0.7); // 高度设置为屏幕的0.7
        dialogWindow.setAttributes(lp);
        // Listeners are attached last, after todayData, tomorrowData and the first initButton
        // result are in place.
        initListener();
    }

    private void setDate(String date) {
        this.deliver_date = date;
    }

    private void setFrom(String from) {
        this.deliver_from = from;
    }

    private void setTo(String to) {
        this.deliver_to = to;
    }

    /**
     * Sets all three slot views back to the unselected background and grey text before initButton
     * highlights one.
     */
    private void resetButtons() {
        morningTimeText.setBackgroundResource(R.drawable.radius_background_unused);
        morningTimeText.setTextColor(Color.parseColor("#666666"));
        afterTimeText1.setBackgroundResource(R.drawable.radius_background_unused);
        afterTimeText1.setTextColor(Color.parseColor("#666666"));
        afterTimeText2.setBackgroundResource(R.drawable.radius_background_unused);
        afterTimeText2.setTextColor(Color.parseColor("#666666"));
    }

    /**
     * Switches the dialog to one day. It clears slot highlights, makes data the currentData, and
     * copies its date and getDate_name value into the fields sent on confirm.
     */
    private void initButton(DeliverTimeBean data) {
        resetButtons();
        currentData = data;
        setDate(data.getDate());
        deliver_day = data.getDate_name();
        // Any time section whose start equals deliver_from is highlighted, and that section's name
        // goes into deliver_am. Section 0 maps to the morning view. In any later section, j 0 maps
        // to afterTimeText1 and any other j to afterTimeText2. If nothing matches, no slot is
        // highlighted and deliver_am keeps its previous value.
        for (int i = 0; i < data.getDate_sections().size(); i++) {
            for (int j = 0; j < data.getDate_sections().get(i).getTime_sections().size(); j++) {
                if (data.getDate_sections().get(i).getTime_sections().get(j).getFrom().equals(deliver_from)) {
                    deliver_am = data.getDate_sections().get(i).getDate_section_name();
                    if (i == 0) {
                        morningTimeText.setBackgroundResource(R.drawable.radius_background);
                        morningTimeText.setTextColor(Color.parseColor("#ffffff"));
                    } else {
                        if (j == 0) {
                            afterTimeText1.setBackgroundResource(R.drawable.radius_background);
                            afterTimeText1.setTextColor(Color.parseColor("#ffffff"));
                        } else {
                            afterTimeText2.setBackgroundResource(R.drawable.radius_background);
                            afterTimeText2.setTextColor(Color.parseColor("#ffffff"));
                        }
                    }
                }
            }
        }

        // Usability flows from the earliest slot to the latest. If the morning slot has usable 1,
        // all three slots open. Otherwise, if the first afternoon slot has usable 1, both
        // afternoon slots open. Otherwise only the second afternoon slot's own flag counts.
        // Example: usable values 0, 1, 0 leave morning closed and open both afternoon slots, so
        // the later slot's 0 is never read. This step needs section 0 with one time section and
        // section 1 with two.
        morningUsable = false;
        after_1_usable = false;
        after_2_usable = false;
        if (data.getDate_sections().get(0).getTime_sections().get(0).getUsable() == 1) {//上午
            morningUsable = true;
            after_1_usable = true;
            after_2_usable = true;
        } else {
            if (data.getDate_sections().get(1).getTime_sections().get(0).getUsable() == 1) {//下午第一段
                after_1_usable = true;
                after_2_usable = true;
            } else {
                if (data.getDate_sections().get(1).getTime_sections().get(1).getUsable() == 1) {//下午第二段
                    after_2_usable = true;
                }
            }
        }
    }


    private void initListener() {
        // Tapping today runs initButton again, which keeps deliver_from. A slot with the same
        // start time is therefore highlighted again on the new day.
        todaySelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                today.setBackgroundResource(R.drawable.radius_background);
                today.setTextColor(Color.parseColor("#ffffff"));
                tomorrow.setBackgroundResource(R.drawable.radius_background_unused);
                tomorrow.setTextColor(Color.parseColor("#666666"));
                initButton(todayData);
            }
        });


        tomorrowSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When only tomorrow exists the today view is hidden, so restyling the two days is
                // skipped.
                if (!only_tomorrow) {
                    tomorrow.setBackgroundResource(R.drawable.radius_background);
                    tomorrow.setTextColor(Color.parseColor("#ffffff"));
                    today.setBackgroundResource(R.drawable.radius_background_unused);
                    today.setTextColor(Color.parseColor("#666666"));
                }
                initButton(tomorrowData);
            }
        });

        // Each slot listener highlights its own view and greys the other two. It then copies that
        // slot's section name and from and to times into the fields confirm sends. While the
        // slot's flag is false, a tap changes nothing.
        morningSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (morningUsable) {
                    morningTimeText.setBackgroundResource(R.drawable.radius_background);
                    afterTimeText1.setBackgroundResource(R.drawable.radius_background_unused);
                    afterTimeText2.setBackgroundResource(R.drawable.radius_background_unused);
                    morningTimeText.setTextColor(Color.parseColor("#ffffff"));
                    afterTimeText1.setTextColor(Color.parseColor("#666666"));
                    afterTimeText2.setTextColor(Color.parseColor("#666666"));
                    deliver_am = currentData.getDate_sections().get(0).getDate_section_name();
                    deliver_from = currentData.getDate_sections().get(0).getTime_sections().get(0).getFrom();
                    deliver_to = currentData.getDate_sections().get(0).getTime_sections().get(0).getTo();
                }
            }
        });

        // Reads section 1, time section 0 of currentData.
        afterSelect1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (after_1_usable) {
                    afterTimeText1.setBackgroundResource(R.drawable.radius_background);
                    morningTimeText.setBackgroundResource(R.drawable.radius_background_unused);
                    afterTimeText2.setBackgroundResource(R.drawable.radius_background_unused);
                    afterTimeText1.setTextColor(Color.parseColor("#ffffff"));
                    morningTimeText.setTextColor(Color.parseColor("#666666"));
                    afterTimeText2.setTextColor(Color.parseColor("#666666"));
                    deliver_am = currentData.getDate_sections().get(1).getDate_section_name();
                    deliver_from = currentData.getDate_sections().get(1).getTime_sections().get(0).getFrom();
                    deliver_to = currentData.getDate_sections().get(1).getTime_sections().get(0).getTo();
                }
            }
        });

        // Reads section 1, time section 1 of currentData.
        afterSelect2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (after_2_usable) {
                    afterTimeText2.setBackgroundResource(R.drawable.radius_background);
                    morningTimeText.setBackgroundResource(R.drawable.radius_background_unused);
                    afterTimeText1.setBackgroundResource(R.drawable.radius_background_unused);
                    afterTimeText2.setTextColor(Color.parseColor("#ffffff"));
                    morningTimeText.setTextColor(Color.parseColor("#666666"));
                    afterTimeText1.setTextColor(Color.parseColor("#666666"));
                    deliver_am = currentData.getDate_sections().get(1).getDate_section_name();
                    deliver_from = currentData.getDate_sections().get(1).getTime_sections().get(1).getFrom();
                    deliver_to = currentData.getDate_sections().get(1).getTime_sections().get(1).getTo();
                }
            }
        });
    }


    /**
     * setClicklistener must be called before the confirm button is tapped. The dialog is not
     * dismissed here, so closing it is up to the listener.
     */
    private class clickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            switch (id) {
                case R.id.cancel:
                    clickListenerInterface.doCancel();
                    break;
                case R.id.confirmTextButton:
                    // Sends whatever the last initButton call and slot tap left in the fields. If
                    // no slot was tapped, from and to are still the constructor's values.
                    clickListenerInterface.doConfirm(deliver_date, deliver_from, deliver_to, deliver_day, deliver_am);
                    break;
                default:
                    break;
            }
        }
    }


    public void setClicklistener(ClickListenerInterface clickListenerInterface) {
        this.clickListenerInterface = clickListenerInterface;
    }

    /**
     * doConfirm receives the date string, the slot's start and end, the day's getDate_name value
     * and the section name, in that order.
     */
    public interface ClickListenerInterface {
        public void doCancel();

        public void doConfirm(String date, String from, String to, String day, String am);
    }

}
