/*
 * Shows the signed-in worker's profile screen: it binds views, registers with EventBus, and wires
 * a pull-to-refresh layout whose refresh, like each onResume, calls userCenter. userCenter fetches
 * the profile with ApplicationValues.token, stores the data and several of its fields in
 * ApplicationValues, then fills the header views and the message icon; code 99 opens login
 * instead. The balance kept in money is passed to the wallet screen when that entry is tapped. An
 * EvenBusInfor post reruns the refresh setup, and onDestroy unregisters from EventBus.
 */
package com.next.waywishfulworker.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.makeramen.roundedimageview.RoundedImageView;
import com.next.waywishfulworker.R;
import com.next.waywishfulworker.bean.MyCenterBean;
import com.next.waywishfulworker.evenbus.EvenBusInfor;
import com.next.waywishfulworker.evenbus.EvenMainTab;
import com.next.waywishfulworker.http.ApplicationValues;
import com.next.waywishfulworker.http.Http;
import com.next.waywishfulworker.login.LoginActvity;
import com.next.waywishfulworker.my.CustomerInformationActivity;
import com.next.waywishfulworker.my.MyWalletActivity;
import com.next.waywishfulworker.my.PersonalInformationActivity;
import com.next.waywishfulworker.my.SettingActivity;
import com.next.waywishfulworker.my.SystemMessageActivity;
import com.next.waywishfulworker.utils.BaseFragment;
import com.next.waywishfulworker.utils.ImageLoader;
import com.next.waywishfulworker.utils.Instance;
import com.next.waywishfulworker.utils.StringUtils;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyFragment extends BaseFragment {

	@BindView(R.id.refreshLayout)
	RefreshLayout refreshLayout;
	@BindView(R.id.head_img)
	RoundedImageView head_img;
	@BindView(R.id.username)
	TextView username;
	@BindView(R.id.mobile)
	TextView mobile;
	@BindView(R.id.tv_worker_num)
	TextView tv_worker_num;
	@BindView(R.id.iv_msg)
	ImageView iv_msg;
	/**
	 * Balance from the last successful userCenter reply; empty until then, so an early wallet tap
	 * passes an empty extra.
	 */
	private String money = "";
	/**
	 * Unread count taken from read_time; any value above zero selects the new-message icon.
	 */
	private int newmsgnum = 0;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.myfragment, container, false);
		ButterKnife.bind(this, view);
		// EventBus rejects registering the same subscriber twice, and onCreateView can run again
		// on this instance while it is still registered until onDestroy.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
		// Must follow binding because it uses refreshLayout; its autoRefresh starts the first
		// profile load.
		setSmartRefresh();
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Reloads on each resume, so together with autoRefresh at creation the profile can be
		// requested twice when the screen first appears.
		userCenter();
	}

	/**
	 * Any EvenBusInfor post reinstalls the listener and calls autoRefresh, reloading the profile;
	 * the name it carries is ignored.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)//在ui线程执行
	public void Event(EvenBusInfor infor) {
		setSmartRefresh();
	}

	@OnClick({R.id.customer_information, R.id.personal, R.id.my_order, R.id.my_wallet, R.id.system_message, R.id.setting})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.personal://个人信息
				startActivity(new Intent(getActivity(), PersonalInformationActivity.class));
				break;

			case R.id.my_order://我的订单
				// Asks the hosting screen, through EventBus, to switch to tab index 1 instead of
				// starting an activity here.
				EventBus.getDefault().post(new EvenMainTab(1));
				break;

			case R.id.my_wallet://我的钱包
				// Passes the balance from the latest userCenter reply under the key money.
				startActivity(new Intent(getActivity(), MyWalletActivity.class).putExtra("money", money));
				break;

			case R.id.customer_information:
				startActivity(new Intent(getActivity(), CustomerInformationActivity.class));
				break;

			case R.id.system_message://系统消息
				startActivity(new Intent(getActivity(), SystemMessageActivity.class));
				break;

			case R.id.setting://设置
				startActivity(new Intent(getActivity(), SettingActivity.class));
				break;

		}
	}

	/**
	 * Lets load-more work even on short content, installs one listener for both gestures, then
	 * triggers a refresh; only the refresh gesture calls userCenter.
	 */
	private void setSmartRefresh() {
		//内容不满一页时也启用加载更多
		refreshLayout.setEnableLoadMoreWhenContentNotFull(true);
		//加载更多和刷新的监听
		refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
			@Override
			public void onLoadMore(RefreshLayout refreshlayout) {//上拉加载更多
				// Load-more only logs; no further data is fetched.
				Log.i("###", "onLoadMore");
			}

			@Override
			public void onRefresh(RefreshLayout refreshlayout) {//下拉刷新
				//请求网络数据获取最新数据
				userCenter();
			}
		});
		// Starts a refresh as if the user pulled, which fires onRefresh and so userCenter.
		refreshLayout.autoRefresh();
	}

	//个人信息
	private void userCenter() {
		// Asynchronous Retrofit call sending the shared token; on Android its callbacks run on the
		// main thread, so views can be touched directly.
		Http.getHttpService().UserIndex(ApplicationValues.token).enqueue(new Callback<MyCenterBean>() {
			@Override
			public void onResponse(Call<MyCenterBean> call, Response<MyCenterBean> response) {
				// Both indicators stop before any check, so a null body or a non-200 code still
				// ends the spinner.
				refreshLayout.finishRefresh();
				refreshLayout.finishLoadMore();
				MyCenterBean bean = response.body();
				// Retrofit gives a null body for a non-2xx status; nothing else is updated then.
				if (bean == null) {
					return;
				}
				// Stored before the isAdded and code checks, so shared user info is set even when
				// the fragment is detached or the code is not 200.
				ApplicationValues.userinfo = bean.getData();
				Logger.json(Instance.gson.toJson(bean));
				// A reply that lands after the fragment left its activity touches no resources.
				if (!isAdded()) {
					return;
				}
				// 200 fills the views and shared values, 99 opens login, and any other code
				// changes nothing on screen.
				if (bean.getCode() == 200) {
					if (!StringUtils.isEmpty(bean.getData().getImg())) {
						// Loads only a non-empty image path, so an empty one keeps the current
						// picture.
						ImageLoader.headWith("" + bean.getData().getImg(), head_img);
					}
					// Concatenating with an empty string turns a null name into the text null
					// instead of throwing.
					username.setText("" + bean.getData().getName());
					mobile.setText("" + bean.getData().getMobile());
					tv_worker_num.setText("个人编号：" + bean.getData().getNumber());
					money = bean.getData().getMoney();
					// Copied into ApplicationValues only on code 200, so a failed reply leaves the
					// previous values.
					ApplicationValues.server_phone = bean.getData().server_phone;
					ApplicationValues.k_id = bean.getData().getK_id();
					ApplicationValues.phone = bean.getData().getMobile();
					ApplicationValues.set_pass = bean.getData().getSet_pass();
					// read_time acts as the unread count: 3, for example, shows xiaoxi2new, while
					// 0 shows xiaoxi2.
					newmsgnum = bean.getData().read_time;
					if (newmsgnum > 0) {
						iv_msg.setImageDrawable(getResources().getDrawable(R.drawable.xiaoxi2new));
					} else {
						iv_msg.setImageDrawable(getResources().getDrawable(R.drawable.xiaoxi2));
					}
				} else if (bean.getCode() == 99) {
					// Opens the login screen on top; this fragment stays in place beneath it.
					startActivity(new Intent(getActivity(), LoginActvity.class));
				}
			}

			@Override
			public void onFailure(Call<MyCenterBean> call, Throwable t) {
				// On a network failure only the indicators stop; views, money and shared values
				// keep their previous contents.
				refreshLayout.finishRefresh();
				refreshLayout.finishLoadMore();
			}
		});
	}

	@Override
	public void onDestroy() {
		// Pairs with the guarded register in onCreateView.
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}
}
