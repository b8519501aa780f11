/*
 * Tests the delivery-address list and its add/edit form, reached either from the profile page or
 * from a rental order. It checks what the views show and the address strings the backend stub
 * keeps. The helpers at the bottom drive the form as a user would: fill types the fields and
 * saves, and pickRegion waits for the area data, then opens the three-wheel region dialog and
 * turns only the county wheel. pickers and collect walk the dialog's view tree to find those
 * wheels. Every address is placed under 北京市-北京市 and stored with 110105 where 朝阳区 is picked and
 * 110101 for 东城区.
 */
package com.lorvorix.kaka.fragment_swipe_back.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.lorvorix.kaka.AppHost;
import com.lorvorix.kaka.R;
import com.lorvorix.kaka.Shop;
import com.lorvorix.kaka.activity.MainActivity;
import com.lorvorix.kaka.fragment_swipe_back.shopping.LeaseInfoSureFragment;
import com.lorvorix.kaka.fragment_swipe_back.shopping.Rent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Delivery addresses: add, edit, set default and delete; and picking or adding one for an order. */
@RunWith(RobolectricTestRunner.class)
public class AddressBackFragmentTest {

    @After
    public void tearDown() {
        AppHost.finish();
    }

    @Test
    public void addEditSetDefaultAndDeleteAddresses() {
        String phone = "13910000701";
        MainActivity activity = Profile.personalTab(phone);
        View page = Profile.open(activity, Profile.myData(activity), R.id.ll_address, AddressBackFragment.class);
        // A new account has no addresses, so the empty view with its tip shows first.
        AppHost.waitUntil("the empty list", () -> page.findViewById(R.id.ll_no_data).isShown());
        assertEquals("小城主你还没添加收货地址哟", ((TextView) page.findViewById(R.id.tv_no_data_tip)).getText().toString());
        RecyclerView list = page.findViewById(R.id.xrv_data);

        page.findViewById(R.id.ll_add_address).performClick();
        fill(activity, "张三", "13911112222", "朝阳区", "建国路1号");
        // Looks up the new row by the receiver's name once fill has closed the form. Later steps
        // tap into rows found the same way.
        Profile.row(list, "张三");
        page.findViewById(R.id.ll_add_address).performClick();
        fill(activity, "李四", "13933334444", "东城区", "东四大街2号");
        Profile.row(list, "李四");

        // Make 李四 the default, then edit 张三's street.
        Profile.row(list, "李四").findViewById(R.id.setDefaultLL).performClick();
        // The backend marks the default address with a leading *. Index 1 is 李四 because entries
        // keep the order they were added.
        AppHost.waitUntil("the new default", () -> AppHost.backend().account(phone).addresses().get(1).startsWith("*"));
        assertEquals("默认地址", ((TextView) Profile.row(list, "李四").findViewById(R.id.isDefaultTxt)).getText().toString());
        Profile.row(list, "张三").findViewById(R.id.changeLL).performClick();
        AppHost.waitForTop(activity, AddAddressBackFragment.class);
        View form = AppHost.top(activity).getView();
        // The edit form comes filled, with province, city and county joined by '-'.
        assertEquals("北京市-北京市-朝阳区", ((TextView) form.findViewById(R.id.addressTxt)).getText().toString());
        ((TextView) form.findViewById(R.id.addressDesInput)).setText("建国路9号");
        form.findViewById(R.id.sureBtn).performClick();
        AppHost.waitForTop(activity, AddressBackFragment.class);
        Profile.row(list, "建国路9号");
        // Each stored entry is an optional *, then receiver, phone, county code and street, joined
        // by spaces. Editing the street keeps 张三 in first place and 李四 as the default.
        assertEquals(Arrays.asList("张三 13911112222 110105 建国路9号", "*李四 13933334444 110101 东四大街2号"),
                AppHost.backend().account(phone).addresses());

        // Delete 张三 after confirming.
        Profile.row(list, "张三").findViewById(R.id.deleteLL).performClick();
        // Deleting asks for confirmation in a dialog first, and nothing is removed until its
        // confirm button is tapped.
        Dialog confirm = Shop.dialog();
        assertEquals("删除该地址？", ((TextView) confirm.findViewById(R.id.tv_message_title)).getText().toString());
        confirm.findViewById(R.id.btn_confim).performClick();
        // The list is rebuilt after the server answers, so the test waits for the row count to
        // drop to one.
        AppHost.waitUntil("张三 to go", () -> Profile.rows(list, R.id.nameTxt).size() == 1);
        assertEquals(Collections.singletonList("*李四 13933334444 110101 东四大街2号"),
                AppHost.backend().account(phone).addresses());
    }

    @Test
    public void aTenDigitPhoneKeepsSaveOff() {
        String phone = "13910000702";
        MainActivity activity = Profile.personalTab(phone);
        View page = Profile.open(activity, Profile.myData(activity), R.id.ll_address, AddressBackFragment.class);
        page.findViewById(R.id.ll_add_address).performClick();
        AppHost.waitForTop(activity, AddAddressBackFragment.class);
        View form = AppHost.top(activity).getView();
        ((TextView) form.findViewById(R.id.receiverUserInput)).setText("张三");
        ((TextView) form.findViewById(R.id.addressDesInput)).setText("建国路1号");
        // Receiver, street and region are set first, so the phone length is the only rule left to
        // decide the save button.
        pickRegion(activity, form, "东城区");
        ((TextView) form.findViewById(R.id.phoneInput)).setText("1391111222");
        assertFalse(form.findViewById(R.id.sureBtn).isEnabled());
        ((TextView) form.findViewById(R.id.phoneInput)).setText("13911112222");
        assertTrue(form.findViewById(R.id.sureBtn).isEnabled());
        // With save off nothing is sent, so the account still has no addresses.
        assertTrue(AppHost.backend().account(phone).addresses().isEmpty());
    }

    @Test
    public void addThenPickADeliveryAddressForARent() {
        String phone = "13910000703";
        MainActivity activity = Profile.personalTab(phone);
        LeaseInfoSureFragment sure = Rent.open(activity, "https://api.toyrental.example/toys/101");
        View order = sure.getView();

        // Home delivery without an address: add one from the order (request 1365); it is shown at once.
        order.findViewById(R.id.rlSend).performClick();
        // Choosing home delivery with no address shows the add prompt in the address row.
        assertEquals("添加收货地址", ((TextView) order.findViewById(R.id.defaultDesTxt)).getText().toString());
        order.findViewById(R.id.addressLL).performClick();
        fill(activity, "王五", "13955556666", "东城区", "东四大街3号");
        AppHost.waitForTop(activity, LeaseInfoSureFragment.class);
        // The new receiver's name shows in storeText as soon as the form closes; contentEquals
        // compares it with the CharSequence from getText.
        AppHost.waitUntil("the new address", () -> "王五".contentEquals(((TextView) order.findViewById(R.id.storeText)).getText()));

        // Pick another one from the address list (request 1092): one added there as the new default.
        order.findViewById(R.id.rl_pick_store).performClick();
        AppHost.waitForTop(activity, AddressBackFragment.class);
        View page = AppHost.top(activity).getView();
        page.findViewById(R.id.ll_add_address).performClick();
        AppHost.waitForTop(activity, AddAddressBackFragment.class);
        // defaultLL marks the address being added as the new default before the fields are filled.
        AppHost.top(activity).getView().findViewById(R.id.defaultLL).performClick();
        fill(activity, "赵六", "13977778888", "朝阳区", "朝阳路4号");
        // Tapping a row's rootLL picks that address and returns to the order instead of opening
        // the edit form.
        Profile.row(page.findViewById(R.id.xrv_data), "赵六").findViewById(R.id.rootLL).performClick();
        AppHost.waitForTop(activity, LeaseInfoSureFragment.class);
        AppHost.waitUntil("the picked address", () -> "赵六".contentEquals(((TextView) order.findViewById(R.id.storeText)).getText()));
        // The order shows the receiver's phone in distanceTxt and the address as province, city,
        // county and street joined without separators.
        assertEquals("13977778888", ((TextView) order.findViewById(R.id.distanceTxt)).getText().toString());
        assertEquals("北京市北京市朝阳区朝阳路4号", ((TextView) order.findViewById(R.id.addressTxt)).getText().toString());
    }

    /** On the add/edit page: types the receiver, phone and street, picks 北京市-北京市-(county) and saves. */
    public static void fill(MainActivity activity, String receiver, String mobile, String county, String street) {
        // fill waits for the form itself, so callers can call it right after tapping an add or
        // edit control.
        AppHost.waitForTop(activity, AddAddressBackFragment.class);
        View form = AppHost.top(activity).getView();
        ((TextView) form.findViewById(R.id.receiverUserInput)).setText(receiver);
        ((TextView) form.findViewById(R.id.phoneInput)).setText(mobile);
        ((TextView) form.findViewById(R.id.addressDesInput)).setText(street);
        pickRegion(activity, form, county);
        form.findViewById(R.id.sureBtn).performClick();
        // Only checks that the form is no longer on top; callers wait for the page they expect
        // next.
        AppHost.waitUntil("the page to close", () -> !(AppHost.top(activity) instanceof AddAddressBackFragment));
    }

    /** Taps the region row once the area table is loaded, turns the county wheel of 北京市 to county and confirms. */
    private static void pickRegion(MainActivity activity, View form, String county) {
        AddAddressBackFragment page = (AddAddressBackFragment) AppHost.top(activity);
        // The region dialog is built from the fragment's area list. Tapping earlier could open it
        // without counties, so the test waits until the list has two entries and the second one's
        // first city has counties.
        AppHost.waitUntil("the area table", () -> page.list.size() == 2 && page.list.get(1).getCities() != null
                && page.list.get(1).getCities().get(0).getCounties() != null);
        form.findViewById(R.id.addressLL).performClick();
        // The dialog appears after the tap is processed, so the test waits until it exists and
        // holds all three wheels.
        AppHost.waitUntil("the region picker", () -> Shop.dialog() != null && pickers(Shop.dialog()).size() == 3);
        View picker = Shop.dialog().getWindow().getDecorView();
        List<NumberPicker> wheels = pickers(Shop.dialog());
        // The province wheel must already be on 北京市, so only the county wheel is turned; the city
        // wheel keeps its first value.
        assertEquals("北京市", wheels.get(0).getDisplayedValues()[wheels.get(0).getValue()]);
        // The county must be one of the wheel's displayed values; its index there is the value to
        // set.
        wheels.get(2).setValue(Arrays.asList(wheels.get(2).getDisplayedValues()).indexOf(county));
        Shop.find(picker, "确定").performClick();
        AppHost.idle();
    }

    /**
     * Returns the wheels in depth-first view order, which the test reads as province, city,
     * county.
     */
    private static List<NumberPicker> pickers(Dialog dialog) {
        List<NumberPicker> out = new ArrayList<>();
        collect(dialog.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View view, List<NumberPicker> out) {
        // A NumberPicker is itself a ViewGroup, so it is matched before the walk would go down
        // into its own child views.
        if (view instanceof NumberPicker) {
            out.add((NumberPicker) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
