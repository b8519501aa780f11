/*
 * Shows a three-level province, city and county picker and reports the chosen names and ids to a
 * listener. The first showView starts a background thread. That thread loads provinces from custom
 * data if any was set, otherwise from the bundled cityJson.json, and builds parallel lists of city
 * names and county names. When it finishes, it posts to the handler, which shows the picker. Later
 * calls reuse the loaded data once the thread has ended, and the picker reopens at the last
 * selected positions. setCustomData must be called before the first showView for its data to be
 * used.
 */
package indi.shengl.util;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.bigkoo.pickerview.OptionsPickerView;
import com.google.gson.Gson;

import indi.shengl.entity.CityBean;

import java.util.ArrayList;

import org.json.JSONArray;

public class CityChoose {

	OptionsPickerView pvOptions;
	private ArrayList<CityBean> options1Items = new ArrayList<CityBean>();
	private ArrayList<ArrayList<String>> options2Items = new ArrayList<ArrayList<String>>();
	private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<ArrayList<ArrayList<String>>>();
	Thread thread;
	private static final int MSG_LOAD_SUCCESS = 0x0002;
	private static final int MSG_LOAD_FAILED = 0x0003;

	Context context;
	/**
	 * The no-argument Handler binds to the looper of the thread that builds this object, which
	 * lets the loader thread trigger ShowPickerView there. Failure messages do nothing.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {

			switch (msg.what) {
			case MSG_LOAD_SUCCESS:
				ShowPickerView();
				break;

			case MSG_LOAD_FAILED:
				break;
			}
		}
	};
	String JsonData;
	ArrayList<CityBean> jsonBean;
	OnBackClickListener onBackClickListener;
	public CityChoose(Context context) {
		this.context=context;
	}
	public void showView() {
		if (thread == null) {//如果已创建就不再重新创建子线程了
			thread = new Thread(new Runnable() {
				@Override
				public void run() {
					initJsonData();
				}
			});
			thread.start();
		}else if (!thread.isAlive()) {
			ShowPickerView();
		}

		
		
		
	}

	private void ShowPickerView() {// 弹出选择器
		if (pvOptions==null) {
			pvOptions = new OptionsPickerView.Builder(context, new OptionsPickerView.OnOptionsSelectListener() {
				@Override
				public void onOptionsSelect(int options1, int options2, int options3, View v) {
					options1P = options1;
					options2C = options2;
					options3Ci = options3;

					if (onBackClickListener != null) {
						String CountyName, CountyID;
						try {
							// 返回的分别是三个级别的选中位置
							CountyName = options1Items.get(options1).getCities().get(options2).getCounties().get(options3).getName();
							CountyID = options1Items.get(options1).getCities().get(options2).getCounties().get(options3).getCountyId();
						} catch (Exception e) {
							e.printStackTrace();
							CountyName = "";
							CountyID = "0";
						}

						//回调选择的数据
						onBackClickListener.OnBack(options1Items.get(options1).getName(), options1Items.get(options1).getProvinceId(), options1Items.get(options1).getCities().get(options2).getName(),
								options1Items.get(options1).getCities().get(options2).getCityId(), CountyName, CountyID);
					}
				}
			})
					.setTitleText("城市选择")
					.setDividerColor(Color.BLACK)// 切换线颜色
					.setTextColorCenter(Color.BLACK)// 当前选中项字体
					.setContentTextSize(20)
					.setOutSideCancelable(false)
					.build();
			// Lists are bound only when the picker is first built. Later selections reuse them,
			// while setSelectOptions restores the previously chosen positions.
			pvOptions.setPicker(options1Items, options2Items, options3Items);

		}
		pvOptions.setSelectOptions(options1P, options2C, options3Ci);
		pvOptions.show();
	}

	int	 options1P = 0;
	int	 options2C = 0;
	int	 options3Ci = 0;
	/**
	 * 解析数据  放入集合
	 */
	private void initJsonData() {

		// Custom data takes priority over the bundled file. options1Items is the same list as
		// jsonBean, so picker indices map straight back to CityBean entries in the callback.
		if (custList.size() > 0) {//解析自定义数据
			jsonBean = custList;
			options1Items = jsonBean;
		} else {
			JsonData = new GetJsonDataUtil().getJson(context, "cityJson.json");
			jsonBean = parseData(JsonData);//解析默认数据
			options1Items = jsonBean;
		}
		for (int i = 0; i < jsonBean.size(); i++) {//遍历省份
			ArrayList<String> CityList = new ArrayList<>();//该省的城市列表
			ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<>();//该省的所有地区列表

			for (int c = 0; c < jsonBean.get(i).getCities().size(); c++) {//遍历该省份的所有城市
				String CityName = jsonBean.get(i).getCities().get(c).getName();
				CityList.add(CityName);//添加城市

				ArrayList<String> City_AreaList = new ArrayList<>();//该城市的所有地区列表
				//如果无地区数据，建议添加空字符串，防止数据为null 导致三个选项长度不匹配造成崩溃
				if (jsonBean.get(i).getCities().get(c).getCounties() == null || jsonBean.get(i).getCities().get(c).getCounties().size() == 0) {
					City_AreaList.add("");
				}else {

					for (int d = 0; d < jsonBean.get(i).getCities().get(c).getCounties().size(); d++) {//该城市对应地区所有数据
						String AreaName = jsonBean.get(i).getCities().get(c).getCounties().get(d).getName();

						City_AreaList.add(AreaName);//添加该城市所有地区数据
					}
				}
				Province_AreaList.add(City_AreaList);//添加该省所有地区数据
			}

			/**
			 * 添加城市数据
			 */
			options2Items.add(CityList);

			/**
			 * 添加地区数据
			 */
			options3Items.add(Province_AreaList);
		}
		mHandler.sendEmptyMessage(MSG_LOAD_SUCCESS);
	}

	public ArrayList<CityBean> parseData(String result) {//Gson 解析
		ArrayList<CityBean> detail = new ArrayList<>();
		try {
			JSONArray data = new JSONArray(result);
			Gson gson = new Gson();
			for (int i = 0; i < data.length(); i++) {
				CityBean entity = gson.fromJson(data.optJSONObject(i).toString(), CityBean.class);
				detail.add(entity);
			}
		} catch (Exception e) {
			e.printStackTrace();
			// After the failure message, the partial list is still returned, so initJsonData
			// continues and also posts MSG_LOAD_SUCCESS.
			mHandler.sendEmptyMessage(MSG_LOAD_FAILED);
		}
		return detail;
	}

	private ArrayList<CityBean> custList = new ArrayList<>();

	//设置自定义数据
	public void setCustomData(ArrayList<CityBean> listData) {
		// This appends rather than replaces, so repeated calls accumulate entries.
		custList.addAll(listData);
	}

	public interface OnBackClickListener {
		void OnBack(String ProvinceName, String ProvinceID, String CityName, String CityID, String CountyName, String CountyID);
	}

	public void setOnBackClickListener(OnBackClickListener listener) {
		this.onBackClickListener = listener;
	}

}
