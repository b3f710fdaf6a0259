/*
 * Lets the user pick up to five work types from a two-level list and hands the choice back to the
 * screen that opened it. Opening the screen starts a refresh that loads the categories into the
 * left list, with or without the login token, and then loads the types of the first category into
 * the right list. Tapping a left row reloads the right list, and row 0 shows the types already
 * saved on the user's profile. Taps on the right list toggle entries in listRightSelected, which
 * is matched by id and is kept across category changes. Confirming copies the picks into
 * DataManger.worktypeSelected and posts an event carrying pid, pname, id and tname.
 */
package com.next.waywishfulworker.hall;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.next.waywishfulworker.R;
import com.next.waywishfulworker.bean.CateBean;
import com.next.waywishfulworker.bean.FiltersBean;
import com.next.waywishfulworker.evenbus.ChangeWorkTypeEven;
import com.next.waywishfulworker.evenbus.WorkTypeEven;
import com.next.waywishfulworker.http.ApplicationValues;
import com.next.waywishfulworker.http.DataManger;
import com.next.waywishfulworker.http.Http;
import com.next.waywishfulworker.login.LoginActvity;
import com.next.waywishfulworker.utils.BaseActivity;
import com.next.waywishfulworker.utils.Instance;
import com.next.waywishfulworker.utils.RecyclerItemClickListener;
import com.next.waywishfulworker.utils.StringUtils;
import com.next.waywishfulworker.utils.toast.ToastUtil;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WorkTypeActivity extends BaseActivity {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.title2)
    TextView title2;
    @BindView(R.id.leftRecyclerView)
    RecyclerView leftRecyclerView;
    @BindView(R.id.rightRecyclerView)
    RecyclerView rightRecyclerView;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    /**
     * Row 0 is the placeholder added in initEventAndData; cate() and loginCate() put the server
     * categories after it.
     */
    private List<CateBean.DataBean> listLeft = new ArrayList<>();
    /**
     * Rows of the right list. It starts as the user's saved types and is cleared on each left tap;
     * filter() and loginFilter() replace it with the response list, so right_adapter() must be
     * called again to bind the new object.
     */
    private List<FiltersBean.DataBean> listRight = new ArrayList<>();
    /**
     * Touch listener now on the right list, kept so right_adapter() can remove it before adding
     * the next one.
     */
    private RecyclerItemClickListener rightClick;
    /**
     * Values posted on confirm: pid and pname come from the chosen left row, id from the last
     * tapped right row, and tname from whichever of a tap, a response or a row render wrote it
     * last.
     */
    private String pid = "", pname = "", tname = "", id = "";
    /**
     * Sent as the type argument of both type requests.
     */
    private String type = "1";
    /**
     * select is the left row drawn highlighted; cate() and loginCate() set it to 1, and a left tap
     * sets it to the tapped position.
     */
    private int select, select2;
    private int selected = 0;
    /**
     * Current picks, at most five, compared by id. They are kept when the category changes, so a
     * pick shows checked whenever a row with its id appears again.
     */
    private List<FiltersBean.DataBean> listRightSelected = new ArrayList<>();

    private List<Integer> ids = new ArrayList<>();
    private FiltersBean.DataBean dataBean = new FiltersBean.DataBean();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_worktype;
    }

    @Override
    protected void initEventAndData() {
        title.setText("选择工种");
        title2.setText("确定");
        //下拉刷新
        setSmartRefresh();
        listLeft.add(new CateBean.DataBean());
        addMyTypeData();
        right_adapter();

    }

    /**
     * Appends one right row per comma-separated entry of the profile's type_id, paired by index
     * with the entry of type at the same position; for example, type_id "3,7" with type "A,B"
     * gives rows (3, A) and (7, B). It does not clear listRight, so callers clear it first. A
     * non-numeric id throws NumberFormatException, and fewer names than ids throws
     * ArrayIndexOutOfBoundsException.
     */
    private void addMyTypeData() {
        if (ApplicationValues.userinfo != null) {
            if (!StringUtils.isEmpty(ApplicationValues.userinfo.getType_id())) {
                String[] typeIds = ApplicationValues.userinfo.getType_id().split(",");
                String[] typeNames = ApplicationValues.userinfo.getType().split(",");
                for (int i = 0; i < typeIds.length; i++) {
                    FiltersBean.DataBean dataBean = new FiltersBean.DataBean();
                    dataBean.setId(Integer.parseInt(typeIds[i]));
                    dataBean.setT_name(typeNames[i]);
                    listRight.add(dataBean);
                }
            }
        }
    }

    @Override
    protected void onViewCreated() {

    }


    @OnClick({R.id.black, R.id.title2})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.black:
                finish();
                break;
            case R.id.title2:
                DataManger.worktypeSelected.clear();
                DataManger.worktypeSelected.addAll(listRightSelected);
                if (ApplicationValues.WorkTypeChange) {
                    EventBus.getDefault().post(new ChangeWorkTypeEven(pid, pname, id, tname));
                } else {
                    EventBus.getDefault().post(new WorkTypeEven(pid, pname, id, tname));
                }
                finish();
                break;
        }
    }

    /**
     * Binds listLeft to the left list. A row is drawn white with its icon only when its position
     * equals select, so a change to select needs notifyDataSetChanged() before it shows.
     */
    private void letf_adapter() {
        CommonAdapter adapter = new CommonAdapter<CateBean.DataBean>(this, R.layout.item_left, listLeft) {
            @Override
            protected void convert(ViewHolder holder, CateBean.DataBean dataBean, final int position) {
                LinearLayout linear = holder.getConvertView().findViewById(R.id.linear);
                TextView text = holder.getConvertView().findViewById(R.id.text);
                text.setText("" + dataBean.getName());
                ImageView img = holder.getConvertView().findViewById(R.id.img);
                if (select == position) {
                    img.setVisibility(View.VISIBLE);
                    linear.setBackgroundResource(R.color.white);
                } else {
                    img.setVisibility(View.GONE);
                    linear.setBackgroundResource(R.color.F9F);
                }
            }
        };
        leftRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        leftRecyclerView.setAdapter(adapter);
        leftRecyclerView.addOnItemTouchListener(new RecyclerItemClickListener(this, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                select = position;//选中效果
                adapter.notifyDataSetChanged();
                listRight.clear();
                right_adapter();
                select2 = 0;
                pid = "" + listLeft.get(position).getId();//id
                pname = listLeft.get(position).getName();//父级名称
                if (position == 0) {
                    addMyTypeData();
                    right_adapter();

                } else {
                    if (!StringUtils.isEmpty(ApplicationValues.token)) {
                        filter(pid);
                    } else {
                        loginFilter(pid);
                    }
                }

            }
        }));

    }

    private void right_adapter() {
        CommonAdapter adapter = new CommonAdapter<FiltersBean.DataBean>(this, R.layout.item_worktype, listRight) {
            @Override
            protected void convert(ViewHolder holder, FiltersBean.DataBean dataBean, final int position) {
                TextView text = holder.getConvertView().findViewById(R.id.text);
                ImageView iv_selected = holder.getConvertView().findViewById(R.id.iv_selected);
                text.setText("" + dataBean.getT_name());
                // A row shows the check icon only when its id is among the picks. tname ends as the
                // name of the last such row drawn.
                iv_selected.setVisibility(View.INVISIBLE);
                for (int i = 0; i < listRightSelected.size(); i++) {
                    if (listRightSelected.get(i).getId() == dataBean.getId()) {
                        iv_selected.setVisibility(View.VISIBLE);
                        tname = "" + dataBean.getT_name();
                    }
                }
            }
        };
        rightRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        rightRecyclerView.setAdapter(adapter);
        // Replaces the listener of the previous call, so each tap toggles once, on this adapter.
        rightRecyclerView.removeOnItemTouchListener(rightClick);
        rightRecyclerView.addOnItemTouchListener(rightClick = new RecyclerItemClickListener(this, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Toggle rules by id: the first pick is always added. With five picks, tapping a
                // pick removes it and any other tap only shows the limit toast. With one to four
                // picks, tapping a pick removes it and tapping a new type appends it.
                if (listRightSelected.size() == 0) {
                    listRightSelected.add(listRight.get(position));
                } else {
                    // Five picks. Example: with picks 1,2,3,4,5 a tap on 9 removes nothing, and
                    // index 4 holds 5, not 9, so the toast shows. A tap on 3 removes it, leaving
                    // four, so index 4 is never reached and no toast shows.
                    if (listRightSelected.size() > 4) {
                        for (int i = 0; i < listRightSelected.size(); i++) {
                            if (listRightSelected.get(i).getId() == listRight.get(position).getId()) {
                                listRightSelected.remove(i);
                                break;
                            }
                        }
                        for (int i = 0; i < listRightSelected.size(); i++) {
                            if (listRightSelected.get(i).getId() != listRight.get(position).getId()) {
                                if (i == 4) {
                                    ToastUtil.makeToast(WorkTypeActivity.this, "最多只能选5个工种!");
                                }
                            }
                        }
                    } else {
                        if (listRightSelected.size() > 0 && listRightSelected.size() < 6) {
                            boolean isDelete = false;
                            for (int i = 0; i < listRightSelected.size(); i++) {
                                if (listRightSelected.get(i).getId() == listRight.get(position).getId()) {
                                    listRightSelected.remove(i);
                                    isDelete = true;
                                    break;
                                }
                            }
                            // Not found, so every entry differs and the loop reaches the last
                            // index and appends there. For example, picks 1,2 and a tap on 7
                            // append at i = 1, giving 1,2,7.
                            if (!isDelete) {
                                for (int i = 0; i < listRightSelected.size(); i++) {
                                    if (listRightSelected.get(i).getId() != listRight.get(position).getId()) {
                                        if (listRightSelected.size() - 1 == i) {
                                            listRightSelected.add(listRight.get(position));
                                            break;
                                        }
                                        if (listRightSelected.size() == 0) {
                                            listRightSelected.add(listRight.get(position));
                                            break;
                                        }
                                    }
                                }
                            }
                        } else {
                            for (int i = 0; i < listRightSelected.size(); i++) {
                                if (listRightSelected.get(i).getId() != listRight.get(position).getId()) {
                                    listRightSelected.add(listRight.get(position));
                                }
                            }

                        }

                    }
                }
                Log.i("###", "seleced: " + listRightSelected.size());
                adapter.notifyDataSetChanged();
                // id follows the tapped row whether the tap added or removed it.
                id = "" + listRight.get(position).getId();//id
                tname = "" + listRight.get(position).getT_name();//子级名称
                // Rebuilds the adapter over the same lists and swaps in a fresh listener; drawing
                // the rows then writes tname again as convert describes.
                right_adapter();

            }
        }));
    }

    /**
     * Loads the categories with the login token. Every response and every failure stops the
     * refresh spinner first; an empty body is otherwise ignored.
     */
    private void cate() {
        Http.getHttpService().cate(ApplicationValues.token)
                .enqueue(new Callback<CateBean>() {
                    @Override
                    public void onResponse(Call<CateBean> call, Response<CateBean> response) {
                        refreshLayout.finishRefresh();
                        CateBean baen = response.body();
                        if (baen == null) return;
                        Logger.json(Instance.gson.toJson(baen));
                        // Code 200 refills the left list after the placeholder, selects entry 1,
                        // the first category, and loads its types. Code 99 sends the user to
                        // login and closes this screen.
                        if (baen.getCode() == 200) {
                            // Clearing from index 1 keeps the placeholder row 0 and drops the
                            // previous server rows, so a repeated pull-to-refresh does not
                            // duplicate categories.
                            listLeft.subList(1, listLeft.size()).clear();
                            listLeft.addAll(baen.getData());
                            //左侧适配器
                            letf_adapter();
                            // An empty category list leaves select, pid and pname unchanged and
                            // requests no types. select is read when rows are bound, so entry 1 is
                            // drawn highlighted.
                            if (listLeft.size() > 1) {
                                select = 1;
                                // filter() takes the id as its argument and answers
                                // asynchronously, so assigning pid after the call does not change
                                // the request.
                                filter("" + listLeft.get(1).getId());
                                pid = "" + listLeft.get(1).getId();//id
                                pname = "" + listLeft.get(1).getName();//父级名称
                            }
                        } else if (baen.getCode() == 99) {
                            startActivity(new Intent(WorkTypeActivity.this, LoginActvity.class));
                            finish();
                        }
                    }

                    @Override
                    public void onFailure(Call<CateBean> call, Throwable t) {
                        refreshLayout.finishRefresh();
                    }
                });
    }

    /**
     * Same flow as cate() for when no token is set: it sends an empty string in place of the token
     * and follows up with loginFilter().
     */
    private void loginCate() {
        Http.getHttpService().loginCate("")
                .enqueue(new Callback<CateBean>() {
                    @Override
                    public void onResponse(Call<CateBean> call, Response<CateBean> response) {
                        refreshLayout.finishRefresh();
                        CateBean baen = response.body();
                        if (baen == null) return;
                        Logger.json(Instance.gson.toJson(baen));
                        if (baen.getCode() == 200) {
                            listLeft.subList(1, listLeft.size()).clear();
                            listLeft.addAll(baen.getData());
                            //左侧适配器
                            letf_adapter();
                            if (listLeft.size() > 1) {
                                select = 1;
                                loginFilter("" + listLeft.get(1).getId());
                                pid = "" + listLeft.get(1).getId();//id
                                pname = "" + listLeft.get(1).getName();//父级名称
                            }

                        } else if (baen.getCode() == 99) {
                            startActivity(new Intent(WorkTypeActivity.this, LoginActvity.class));
                            finish();
                        }
                    }

                    @Override
                    public void onFailure(Call<CateBean> call, Throwable t) {
                        refreshLayout.finishRefresh();
                    }
                });
    }

    /**
     * Loads the types of category pid with the token. A 200 with data sets tname to the first
     * type's name, makes the response list the new listRight and rebinds. A 200 with no data
     * leaves the right list as the caller left it, which is empty after a left tap.
     */
    private void filter(String pid) {
        Http.getHttpService().filters(ApplicationValues.token, type, pid)
                .enqueue(new Callback<FiltersBean>() {
                    @Override
                    public void onResponse(Call<FiltersBean> call, Response<FiltersBean> response) {
                        refreshLayout.finishRefresh();
                        FiltersBean baen = response.body();
                        if (baen == null) return;
                        Logger.json(Instance.gson.toJson(baen));
                        if (baen.getCode() == 200) {
                            if (baen.getData().size() > 0) {
                                tname = "" + baen.getData().get(0).getT_name();
                                // The response's own list object becomes listRight, so later
                                // clear() and add() calls act on it.
                                listRight = baen.getData();
                                right_adapter();
                            }
                        } else if (baen.getCode() == 99) {
                            startActivity(new Intent(WorkTypeActivity.this, LoginActvity.class));
                            finish();
                        }
                    }

                    @Override
                    public void onFailure(Call<FiltersBean> call, Throwable t) {
                        refreshLayout.finishRefresh();
                    }
                });
    }

    /**
     * Same as filter() but without the token, sending an empty string in its place.
     */
    private void loginFilter(String pid) {
        Http.getHttpService().loginFilters("", type, pid)
                .enqueue(new Callback<FiltersBean>() {
                    @Override
                    public void onResponse(Call<FiltersBean> call, Response<FiltersBean> response) {
                        refreshLayout.finishRefresh();
                        FiltersBean baen = response.body();
                        if (baen == null) return;
                        Logger.json(Instance.gson.toJson(baen));
                        if (baen.getCode() == 200) {
                            if (baen.getData().size() > 0) {
                                tname = "" + baen.getData().get(0).getT_name();
                                listRight = baen.getData();
                                right_adapter();
                            }
                        } else if (baen.getCode() == 99) {
                            startActivity(new Intent(WorkTypeActivity.this, LoginActvity.class));
                            finish();
                        }
                    }

                    @Override
                    public void onFailure(Call<FiltersBean> call, Throwable t) {
                        refreshLayout.finishRefresh();
                    }
                });
    }

    //下拉刷新
    private void setSmartRefresh() {
        refreshLayout.setEnableLoadMoreWhenContentNotFull(true);
        //刷新触发
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                if (!StringUtils.isEmpty(ApplicationValues.token)) {
                    cate();
                } else {
                    loginCate();
                }

            }

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
            }
        });
        // Starts a refresh at once, which is how the screen gets its categories when it opens.
        refreshLayout.autoRefresh();

    }
}
