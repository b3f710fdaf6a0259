/*
 * Hosts three tab fragments in one container and switches between them by showing one and hiding
 * the others, so a hidden tab keeps its state. initEventAndData must run before any switch: it
 * loads the sound switch, registers with the bus, creates the speech engine, adds all three
 * fragments in one transaction and then shows tab 0. Tab clicks and EvenMainTab events both end in
 * showTab. onDestroy unregisters from the bus and shuts down the speech engine.
 */
package com.next.waywishfulworker;

import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.next.waywishfulworker.evenbus.EvenMainTab;
import com.next.waywishfulworker.evenbus.EventBusExit;
import com.next.waywishfulworker.evenbus.StartSoundEven;
import com.next.waywishfulworker.fragment.MyFragment;
import com.next.waywishfulworker.fragment.MyOrderFragment;
import com.next.waywishfulworker.fragment.OrderHallFragment;
import com.next.waywishfulworker.http.ApplicationValues;
import com.next.waywishfulworker.utils.BaseActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Main screen: the order hall, my orders and my tabs (0, 1, 2). It switches tab on EvenMainTab,
 * speaks the new-order alert on StartSoundEven and closes on EventBusExit.
 */
public class MainActivity extends BaseActivity {

    @BindView(R.id.tab_hall)
    TextView tab_hall;
    @BindView(R.id.tab_order)
    TextView tab_order;
    @BindView(R.id.tab_my)
    TextView tab_my;

    private Fragment[] fragments;
    private TextView[] tabs;
    private TextToSpeech textToSpeech;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void onViewCreated() {

    }

    @Override
    protected void initEventAndData() {
        // The new-order sound switch is kept by SettingActivity in the "setting" preferences.
        ApplicationValues.mIsChecked = getSharedPreferences("setting", MODE_PRIVATE).getBoolean("mIsChecked", ApplicationValues.mIsChecked);
        // The isRegistered guard stops a second registration, which EventBus would reject with an
        // exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The engine starts asynchronously and is given no init listener, so nothing here waits
        // for it to be ready.
        textToSpeech = new TextToSpeech(this, null);
        // The array index is the tab number used by showTab and EvenMainTab: 0 the hall, 1 my
        // orders, 2 my.
        fragments = new Fragment[]{new OrderHallFragment(), new MyOrderFragment(), new MyFragment()};
        // Must follow the same order as fragments, because showTab pairs each tab with its
        // fragment by index.
        tabs = new TextView[]{tab_hall, tab_order, tab_my};
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // All fragments are added once and later only shown or hidden, so switching tabs never
        // recreates one.
        for (Fragment fragment : fragments) {
            ft.add(R.id.main_content, fragment);
        }
        ft.commit();
        showTab(0);
    }

    @OnClick({R.id.tab_hall, R.id.tab_order, R.id.tab_my})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tab_hall:
                showTab(0);
                break;
            case R.id.tab_order:
                showTab(1);
                break;
            case R.id.tab_my:
                showTab(2);
                break;
        }
    }

    /**
     * Runs one transaction that shows fragments[index] and colours its tab, and hides and greys
     * every other tab. For example, showTab(1) shows MyOrderFragment and sets tab_order to
     * 0xFFB36B00, while tab_hall and tab_my get 0xFF333333. An index outside 0..2 hides all three
     * fragments and highlights no tab.
     */
    private void showTab(int index) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            if (i == index) {
                ft.show(fragments[i]);
                tabs[i].setTextColor(0xFFB36B00);
            } else {
                ft.hide(fragments[i]);
                tabs[i].setTextColor(0xFF333333);
            }
        }
        ft.commit();
    }

    /**
     * Lets other screens switch the tab by posting EvenMainTab. MAIN delivery is needed because
     * the handler touches fragments and views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(EvenMainTab even) {
        showTab(even.getMaintab());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(StartSoundEven even) {
        // QUEUE_FLUSH drops any announcement still queued, so quick repeated pushes do not pile
        // up. The last argument is the utterance id.
        textToSpeech.speak("您有新的订单", TextToSpeech.QUEUE_FLUSH, null, "neworder");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(EventBusExit even) {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Unregistering first stops bus events from reaching a finishing activity; the speech
        // engine is released after that.
        EventBus.getDefault().unregister(this);
        textToSpeech.shutdown();
        super.onDestroy();
    }
}
