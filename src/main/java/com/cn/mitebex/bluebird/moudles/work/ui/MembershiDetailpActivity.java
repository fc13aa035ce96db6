/*
 * Shows the detail of one purchased membership in three vertical lists: membership facts at the
 * top, purchase facts in the middle, and an optional list of weekday time windows at the bottom.
 * initView reads the buy id from the intent extras and the member id from EntryUtil, then attaches
 * one adapter to each list over mTop, mMid and mBot. initData sends the request to DataService
 * with the shared callback. On a success code, setData fills the rtop and rmid value arrays for
 * the card type and status, pairs them with fixed label arrays into NewDataInfo rows, and
 * refreshes the adapters, so those adapters must already exist when the response arrives.
 */
package com.cn.mitebex.bluebird.moudles.work.ui;

import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.cn.mitebex.bluebird.R;
import com.cn.mitebex.bluebird.base.BaseActivity;
import com.cn.mitebex.bluebird.bean.Contans;
import com.cn.mitebex.bluebird.moudles.add.entry.MemberListEntry;
import com.cn.mitebex.bluebird.moudles.work.adapter.MembershipAdapter;
import com.cn.mitebex.bluebird.moudles.work.bean.MemberShipDetail;
import com.cn.mitebex.bluebird.moudles.work.bean.NewDataInfo;
import com.cn.mitebex.bluebird.net.DataService;
import com.cn.mitebex.bluebird.utils.EntryUtil;
import com.cn.mitebex.bluebird.utils.LOG;
import com.cn.mitebex.bluebird.utils.StringUtil;
import com.cn.mitebex.bluebird.utils.ToastUtil;
import com.cn.mitebex.bluebird.view.ScorollEditText;
import com.cn.mitebex.bluebird.view.TitleManager;
import com.cn.mitebex.bluebird.view.decoration.DividerItemDecoration;

import org.xutils.common.Callback.CancelledException;
import org.xutils.common.Callback.CommonCallback;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class MembershiDetailpActivity extends BaseActivity implements View.OnTouchListener {

    private static final String TAG = MembershiDetailpActivity.class.getName();

    /**
     * MembershiDetailpActivity_ViewBinding sets these view fields and its unbind sets them back to
     * null, so they can be used only between those two calls.
     */
    @BindView(R.id.et_note)
    ScorollEditText etNote;
    @BindView(R.id.et_store_name)
    ScorollEditText etStoreName;
    @BindView(R.id.rv_top_list)
    RecyclerView rvTopList;
    @BindView(R.id.rv_mid_list)
    RecyclerView rvMidList;
    @BindView(R.id.rv_bottom)
    RecyclerView rvBottom;
    @BindView(R.id.cv_bottom)
    CardView cvBottom;
    @BindView(R.id.rl_course_detail)
    RelativeLayout rlCourseDetail;

    /**
     * The adapters hold these row lists. addItem and packedgeData only append to them and never
     * replace them, so new rows always go after any rows already present.
     */
    private List<NewDataInfo> mTop = new ArrayList<>();
    private List<NewDataInfo> mMid = new ArrayList<>();
    private List<NewDataInfo> mBot = new ArrayList<>();
    private MembershipAdapter mTopAdapter;
    private MembershipAdapter mNextAdapter;
    private MembershipAdapter mBottomAdapter;
    /**
     * The format is comma-separated groups, each holding semicolon-separated day codes, then '#',
     * then a time window. setData overwrites this value with the response's timeLimit before
     * getWeekData parses it.
     */
    private String weekStr = "2;3;4#00:00:00-23:59:00,1;6;7#19:00:00-23:17:00";

    private MemberListEntry.DatasBean datasBean;
    private TitleManager titleManaget;
    private String userId;
    private String buyId;
    private DataService dataService;

    /**
     * A null result is ignored. A success code fills the screen, and any other code shows the
     * server message as a toast. Cancellation and completion both dismiss the network dialog.
     */
    private CommonCallback<MemberShipDetail> callback = new CommonCallback<MemberShipDetail>() {
        @Override
        public void onSuccess(MemberShipDetail result) {
            if (result != null) {
                if (result.getCode().equals(Contans.reqSucess)) {
                    setData(result);
                } else {
                    ToastUtil.setToast(result.getMsg());
                }
            }
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
        }

        @Override
        public void onCancelled(CancelledException cex) {
            dismissNetDialog();
        }

        @Override
        public void onFinished() {
            dismissNetDialog();
        }
    };

    /**
     * These hold the card type and status from the response. processData, setState and addItem all
     * branch on them, so setData must store them before it calls those methods.
     */
    private int type;
    private int status;
    String[] days;

    /**
     * addItem pairs each label array index by index with rtop or rmid. Their lengths must
     * therefore match what processData allocates: 4 top values for types 0 and 2 and 5 otherwise,
     * and 7 middle values for type 4 and 5 otherwise.
     */
    String[] top02 = {"会籍名称", "有效期", "剩余有效期", "会籍状态"};
    String[] top13 = {"会籍名称", "有效期", "剩余有效期", "剩余次数", "会籍状态"};
    String[] top4 = {"会籍名称", "有效期", "剩余有效期", "剩余金额", "会籍状态"};
    String[] mid0123 = {"购买时间", "购买门店", "凭证类型", "实付金额", "销售员"};
    String[] mid4 = {"购买时间", "购买门店", "凭证类型", "实付金额", "面值", "入场费", "销售员"};
    String[] rtop;
    String[] rmid;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_membership_detail;
    }

    @Override
    protected void initView() {
        dataService = new DataService();
        // getExtras() is dereferenced without a check, so the starting intent must carry extras.
        buyId = getIntent().getExtras().getString("buyid");
        LOG.INFO(TAG, "buyId=" + buyId);
        datasBean = EntryUtil.getEntry().getmDataBean();
        userId = EntryUtil.getEntry().getMember();
        titleManaget = new TitleManager(this, "会籍详情", this);

        rvTopList.setItemViewCacheSize(10);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvTopList.setLayoutManager(layoutManager);
        rvTopList.addItemDecoration(new DividerItemDecoration(this,
                LinearLayoutManager.VERTICAL));
        mTopAdapter = new MembershipAdapter(mTop);
        rvTopList.setAdapter(mTopAdapter);

        // Each RecyclerView gets its own LinearLayoutManager, because one layout manager cannot be
        // attached to two RecyclerViews.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        rvMidList.setItemViewCacheSize(10);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvMidList.setLayoutManager(mLayoutManager);
        rvMidList.addItemDecoration(new DividerItemDecoration(this,
                LinearLayoutManager.VERTICAL));
        mNextAdapter = new MembershipAdapter(mMid);
        rvMidList.setAdapter(mNextAdapter);


        LinearLayoutManager bLayoutManager = new LinearLayoutManager(this);
        rvBottom.setItemViewCacheSize(10);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvBottom.setLayoutManager(bLayoutManager);
        rvBottom.addItemDecoration(new DividerItemDecoration(this,
                LinearLayoutManager.VERTICAL));
        mBottomAdapter = new MembershipAdapter(mBot);
        rvBottom.setAdapter(mBottomAdapter);
    }

    /**
     * Each group is split on '#', and every part is then split on ';' and passed to packedgeData
     * together with the group's last part as the window. The window part is also passed as a day
     * list, but it matches no day code and adds no row. For example, "1;6;7#19:00:00-23:17:00"
     * gives rows for days 1, 6 and 7, each with right "19:00:00-23:17:00".
     */
    private void getWeekData() {
        String[] groups = weekStr.split(",");
        int len = groups.length;
        for (int i = 0; i < len; i++) {
            System.out.println(groups[i].toString());
            String[] parts = groups[i].split("#");
            for (int j = 0; j < parts.length; j++) {
                System.out.println(parts[j].toString());
                days = parts[j].split(";");
                packedgeData(days, parts[parts.length - 1]);
            }
        }
    }

    /*组装数据*/
    private void packedgeData(String[] days, String value) {
        // Each code "1" to "7" becomes a row with the weekday label on the left, the window on the
        // right, and week set to the number used for sorting. Any other code falls to default and
        // adds nothing.
        int i = days.length - 1;
        for (int index = 0; index < days.length; index++) {
            NewDataInfo data = new NewDataInfo();
            switch (days[index]) {
                case "1":
                    data.setLeft("周一");
                    data.setRight(value);
                    data.week = 1;
                    mBot.add(data);
                    break;

                case "2":
                    data.setLeft("周二");
                    data.setRight(value);
                    data.week = 2;
                    mBot.add(data);
                    break;
                case "3":
                    data.setLeft("周三");
                    data.setRight(value);
                    data.week = 3;
                    mBot.add(data);
                    break;
                case "4":
                    data.setLeft("周四");
                    data.setRight(value);
                    data.week = 4;
                    mBot.add(data);
                    break;
                case "5":
                    data.setLeft("周五");
                    data.setRight(value);
                    data.week = 5;
                    mBot.add(data);
                    break;
                case "6":
                    data.setLeft("周六");
                    data.setRight(value);
                    data.week = 6;
                    mBot.add(data);
                    break;
                case "7":
                    data.setLeft("周日");
                    data.setRight(value);
                    data.week = 7;
                    mBot.add(data);
                    break;
                default:
                    break;
            }
        }
        // The whole of mBot is re-sorted after every call, so rows from later groups are merged
        // into weekday order. Collections.sort is stable, so rows for the same day keep their
        // insertion order. With the two-group default format, the final weeks are 1, 2, 3, 4, 6,
        // 7.
        Collections.sort(mBot, new order());
        LOG.INFO(TAG, "mBot=" + mBot.toString());
    }

    @Override
    protected void initListener() {
        // Registers the note field so onTouch can stop the parent from taking its scroll gestures.
        etNote.setOnTouchListener(this);
    }

    @Override
    protected void initData() {
        getMembershipDetail();
    }

    @Override
    @OnClick({R.id.title_left_text, R.id.rl_course_detail})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_left_text:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void otherViewClick(View view) {

    }

    /*获取用户信息*/
    private void getMembershipDetail() {
        // The response is delivered to callback, which calls setData on success.
        dataService.getMemberShipDetail(MembershiDetailpActivity.this, callback, userId, buyId);
    }

    /*设置数据*/
    private void setData(MemberShipDetail result) {
        // Steps run in this order: type and status are read first, processData and addItem build
        // the rows, and only then do the adapters receive the lists and get notified.
        status = result.getDatas().getStatus();
        type = result.getDatas().getCardType();
        processData(result);
        addItem();
        mTopAdapter.setData(mTop);
        mTopAdapter.notifyDataSetChanged();
        mNextAdapter.setData(mMid);
        mNextAdapter.notifyDataSetChanged();
        etNote.setText(result.getDatas().remark);
        etStoreName.setText(result.getDatas().visibleStore);
        // A null or empty timeLimit leaves cvBottom and rvBottom untouched and mBot empty.
        if (!StringUtil.isEmpty(result.getDatas().timeLimit)) {
            cvBottom.setVisibility(View.VISIBLE);
            rvBottom.setVisibility(View.VISIBLE);
            weekStr = result.getDatas().timeLimit;
            getWeekData();
            mBottomAdapter.setData(mBot);
            mBottomAdapter.notifyDataSetChanged();
        }
    }

    /*组装rtop，rmid数据*/
    private void processData(MemberShipDetail result) {
        // rtop gets 4 slots for types 0 and 2 and 5 for every other type. Slot 2 holds remaining
        // days: the validity for status 7, the days value for statuses 4, 5, 6 and 8, and "0天" for
        // any other status.
        if (type == 0 || type == 2) {
            rtop = new String[4];
        } else {
            rtop = new String[5];
        }
        rtop[0] = result.getDatas().getMembershipName();
        rtop[1] = result.getDatas().getStartDate() + "~" + result.getDatas().getEndDate();

        if (status == 7) {
            rtop[2] = result.getDatas().getValidity() + "天";
        } else if (status == 4 || status == 5 || status == 6 || status == 8) {
            rtop[2] = result.getDatas().getDays() + "天";
        } else {
            rtop[2] = "0天";
        }

        // For types 1 and 3, slot 3 holds the remaining count. For type 4 it holds the remaining
        // amount formatted to two decimals, so 12.5 becomes "12.50元". setState then writes the
        // status label into the last slot. For a type outside 0 to 4 no branch runs, so slot 3
        // stays null.
        if (type == 0 || type == 2) {
            setState();
        } else if (type == 1 || type == 3) {
            rtop[3] = result.getDatas().getTimes() + "次";
            setState();
        } else if (type == 4) {
            rtop[3] = new DecimalFormat("#0.00").format(result.getDatas().getSurplusAmount()) + "元";
            setState();
        }

        // Type 4 adds face value and entry fee before the salesperson, giving 7 slots. Money
        // values get a "￥ " prefix and two decimals, so 0 becomes "￥ 0.00".
        if (type == 4) {
            rmid = new String[7];
        } else {
            rmid = new String[5];
        }

        rmid[0] = result.getDatas().buyTime;
        rmid[1] = result.getDatas().storeName;
        rmid[2] = result.getDatas().voucherName;
        rmid[3] = "￥ " + new DecimalFormat("#0.00").format(result.getDatas().received);
        if (type == 4) {
            rmid[4] = "￥ " + new DecimalFormat("#0.00").format(result.getDatas().par);
            rmid[5] = "￥ " + new DecimalFormat("#0.00").format(result.getDatas().expense);
            rmid[6] = result.getDatas().salesperson;
        } else {
            rmid[4] = result.getDatas().salesperson;
        }

    }

    /*设置状态*/
    private void setState() {
        // For types 0 and 2 the label for status 0 to 8 goes into rtop[3], the last slot of their
        // 4-slot array. For any other type it goes into rtop[4]. An unknown status leaves that
        // slot null, and addItem still copies it into a row.
        switch (status) {
            case 0: //已退费
                if (type == 0 || type == 2) {
                    rtop[3] = "已退费";
                } else {
                    rtop[4] = "已退费";
                }
                break;

            case 1: //已转让
                if (type == 0 || type == 2) {
                    rtop[3] = "已转让";
                } else {
                    rtop[4] = "已转让";
                }
                break;

            case 2: //已转卡
                if (type == 0 || type == 2) {
                    rtop[3] = "已转卡";
                } else {
                    rtop[4] = "已转卡";
                }
                break;

            case 3: //已过期
                if (type == 0 || type == 2) {
                    rtop[3] = "已过期";
                } else {
                    rtop[4] = "已过期";
                }
                break;

            case 4: //即将到期
                if (type == 0 || type == 2) {
                    rtop[3] = "即将到期";
                } else {
                    rtop[4] = "即将到期";
                }
                break;

            case 5: //请假
                if (type == 0 || type == 2) {
                    rtop[3] = "请假";
                } else {
                    rtop[4] = "请假";
                }
                break;

            case 6: //挂起
                if (type == 0 || type == 2) {
                    rtop[3] = "挂起";
                } else {
                    rtop[4] = "挂起";
                }
                break;

            case 7: //未开卡
                if (type == 0 || type == 2) {
                    rtop[3] = "未开卡";
                } else {
                    rtop[4] = "未开卡";
                }
                break;

            case 8: //正常
                if (type == 0 || type == 2) {
                    rtop[3] = "正常";
                } else {
                    rtop[4] = "正常";
                }
                break;

            default:
                break;
        }
    }

    /*添加item*/
    private void addItem() {
        // Each label becomes one row, with the value at the same index as its right side. A type
        // other than 0 to 4 adds no top rows. Every type other than 4 uses the five-label middle
        // layout.
        if (type == 0 || type == 2) {
            for (int i = 0; i < top02.length; i++) {
                NewDataInfo data = new NewDataInfo();
                data.left = top02[i];
                data.right = rtop[i];
                mTop.add(data);
            }
        } else if (type == 1 || type == 3) {
            for (int i = 0; i < top13.length; i++) {
                NewDataInfo data = new NewDataInfo();
                data.left = top13[i];
                data.right = rtop[i];
                mTop.add(data);
            }
        } else if (type == 4) {
            for (int i = 0; i < top4.length; i++) {
                NewDataInfo data = new NewDataInfo();
                data.left = top4[i];
                data.right = rtop[i];
                mTop.add(data);
            }
        }

        if (type == 4) {
            for (int i = 0; i < mid4.length; i++) {
                NewDataInfo data = new NewDataInfo();
                data.left = mid4[i];
                data.right = rmid[i];
                mMid.add(data);
            }
        } else {
            for (int i = 0; i < mid0123.length; i++) {
                NewDataInfo data = new NewDataInfo();
                data.left = mid0123[i];
                data.right = rmid[i];
                mMid.add(data);
            }
        }

    }

    /*备注框触摸时禁止父布局拦截，抬起后恢复*/
    @Override
    public boolean onTouch(View v, MotionEvent event) {

        // Each touch on the note asks the parent not to intercept, so the field can scroll its own
        // text. The request is released only on ACTION_UP. Masking with ACTION_MASK removes
        // pointer-index bits before the action is compared.
        switch (v.getId()) {
            case R.id.et_note:
                v.getParent().requestDisallowInterceptTouchEvent(true);
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_UP:
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                        break;
                }
                break;
        }

        // Returning false leaves the event to the edit text's own handling.
        return false;
    }

    /**
     * Sorts rows by ascending week. The subtraction cannot overflow, because packedgeData only
     * sets week from 1 to 7.
     */
    public class order implements Comparator<NewDataInfo> {

        @Override
        public int compare(NewDataInfo lhs, NewDataInfo rhs) {
            return lhs.week - rhs.week;
        }

    }
}
