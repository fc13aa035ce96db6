/*
 * Shows one member's memberships, courses and store-visit records in three vertical lists, and
 * fills all three from a single member-course request. initView takes the member id from the
 * shared EntryUtil singleton and gives each list an adapter backed by a list field that the
 * fragment owns. loadData then sends the request, which relies on the dataService and userId that
 * initView set. A successful reply goes to setData, which refills those lists in place, or shows a
 * placeholder text where a section came back empty. Tapping a membership or course row opens its
 * detail screen with the row id under "buyid", and the three "look" links open full list screens.
 */
package com.cn.mitebex.bluebird.moudles.work.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.mitebex.bluebird.R;
import com.cn.mitebex.bluebird.base.BaseFragment;
import com.cn.mitebex.bluebird.bean.Contans;
import com.cn.mitebex.bluebird.moudles.add.entry.MemberListEntry;
import com.cn.mitebex.bluebird.moudles.work.adapter.BusinessAdapter;
import com.cn.mitebex.bluebird.moudles.work.adapter.CourseAdapter;
import com.cn.mitebex.bluebird.moudles.work.adapter.InstoreAdapter;
import com.cn.mitebex.bluebird.moudles.work.bean.FollowupList;
import com.cn.mitebex.bluebird.moudles.work.bean.IntoStoreList;
import com.cn.mitebex.bluebird.moudles.work.bean.MembershipCourse;
import com.cn.mitebex.bluebird.moudles.work.bean.NewDataInfo;
import com.cn.mitebex.bluebird.net.DataService;
import com.cn.mitebex.bluebird.utils.EntryUtil;
import com.cn.mitebex.bluebird.utils.JumpUtils;
import com.cn.mitebex.bluebird.utils.LOG;
import com.cn.mitebex.bluebird.utils.ToastUtil;
import com.cn.mitebex.bluebird.view.decoration.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;

public class UserInfoFragment extends BaseFragment {
    private static final String TAG = UserInfoFragment.class.getSimpleName();

    @BindView(R.id.tv_look_detail)
    TextView tvLookDetail;
    @BindView(R.id.tv_no_membership)
    TextView tvNoMemberShip;
    @BindView(R.id.rl_user_info_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.rv_course_list)
    RecyclerView rvCourseList;
    @BindView(R.id.tv_no_course_data)
    TextView tvNoCourseData;
    @BindView(R.id.tv_look_course)
    TextView tvLookCourse;
    @BindView(R.id.rv_into_stored_list)
    RecyclerView rvIntoStoredList;
    @BindView(R.id.tv_no_into_data)
    TextView tvNoIntoData;
    @BindView(R.id.tv_look_into_stored)
    TextView tvLookIntoStored;
    private List<NewDataInfo> mList = new ArrayList<>();
    //会籍
    private List<MembershipCourse.MembershipBean> membership=new ArrayList<>();

    //课程
    private List<MembershipCourse.CourseBean> courseBeanList=new ArrayList<>();
    //进店
    private List<MembershipCourse.InStoreRecordBean> inStoreRecordBeanList=new ArrayList<>();
    //课程
    private CourseAdapter courseAdapter;
    //会籍
    private BusinessAdapter businessAdapter;
    //进店
    private InstoreAdapter instoreAdapter;
    private DataService dataService;
    //个人数据对象
    private MemberListEntry.DatasBean datasBean;
    private IntoStoreList.DatasBean mIData;
    private FollowupList.DatasBean mFData;
    /**
     * userId is the only one of these set in the shown code, and it is the value sent with the
     * member-course request.
     */
    private String userId, sex, userName, type, userPhone, userType;
    /**
     * Singleton that carries the selected member's record from whichever screen opened this
     * fragment.
     */
    EntryUtil entry = EntryUtil.getEntry();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user_info;
    }

    @Override
    protected void initView() {
        dataService = new DataService();
        // Each later non-null source overwrites userId, so the follow-up entry wins over the
        // into-store entry, which wins over the member-list entry. For example, with mIData and
        // mFData both set, mFData.member is the id sent.
        if (entry.getmDataBean() != null) {
            datasBean = entry.getmDataBean();
            userId = datasBean.member;
        }
        if(entry.mIData!=null){
            mIData=entry.mIData;
            userId=mIData.member;
        }
        if(entry.mFData!=null){
            mFData=entry.mFData;
            userId=mFData.member;
        }
        // If none of the three entries is set, userId stays null and that null is what gets logged
        // and sent.
        LOG.INFO(TAG, "userId=" + userId);
        // Keeps up to ten off-screen row views ready, so scrolling back does not rebind them.
        mRecyclerView.setItemViewCacheSize(10);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL));
        // The adapter is built on the same membership list instance that the click handler
        // indexes. setData must therefore mutate that list rather than replace it, or positions
        // would stop matching.
        businessAdapter=new BusinessAdapter(membership,getActivity());
        mRecyclerView.setAdapter(businessAdapter);
        businessAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position comes from the adapter, so it is valid only while membership still
                // holds the rows on screen.
                MembershipCourse.MembershipBean membershipBean = membership.get(position);
                Bundle bundle = new Bundle();
                bundle.putString("buyid", membershipBean.getId());
                JumpUtils.JumpTo(getActivity(), MembershiDetailpActivity.class, bundle);
            }
        });

        rvCourseList.setItemViewCacheSize(10);
        final LinearLayoutManager layoutManagerCourse = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvCourseList.setLayoutManager(layoutManagerCourse);
        rvCourseList.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL));
        // Same setup as the membership list: courseBeanList is shared by reference with
        // courseAdapter and read by position on click.
        courseAdapter = new CourseAdapter(courseBeanList,getActivity());
        rvCourseList.setAdapter(courseAdapter);
        courseAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                MembershipCourse.CourseBean course = courseBeanList.get(position);
                Bundle bundle = new Bundle();
                bundle.putString("buyid", course.getId());
                JumpUtils.JumpTo(getActivity(), CourseDetailpActivity.class, bundle);
            }
        });
        //进入店面
        rvIntoStoredList.setItemViewCacheSize(10);
        final LinearLayoutManager layoutManagerInto = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvIntoStoredList.setLayoutManager(layoutManagerInto);
        rvIntoStoredList.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL));
        // Visit rows get no click listener, so they open nothing; only the "look" link below leads
        // further.
        instoreAdapter = new InstoreAdapter(inStoreRecordBeanList,getActivity());
        rvIntoStoredList.setAdapter(instoreAdapter);


    }

    @Override
    protected void loadData() {
        // One request feeds all three sections, so there is no separate load per list.
        getUserDetailInfo();

    }

    private void getUserDetailInfo() {
        // The result arrives in callback; setData then fills all three sections from this one
        // request.
        dataService.getMemberCourse(getActivity(), callback, userId);
    }

    //http回调
    private Callback.CommonCallback<MembershipCourse> callback = new Callback.CommonCallback<MembershipCourse>() {
        @Override
        public void onSuccess(MembershipCourse result) {
            // A null result shows nothing and no toast. The network dialog is still closed in
            // onFinished.
            if (result != null) {
                // Only a code equal to Contans.reqSucess counts as success. Any other code shows
                // the server's message and hides the membership list in favour of its placeholder.
                if (result.getCode().equals(Contans.reqSucess)) {
                    setData(result);
                } else {
                    ToastUtil.setToast(result.getMsg());
                    iserror();
                }
            }
        }

        // Touches only the membership section; the course and visit lists keep whatever they
        // showed before.
        public void iserror() {
            mRecyclerView.setVisibility(View.GONE);
            tvNoMemberShip.setVisibility(View.VISIBLE);
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {

        }

        @Override
        public void onCancelled(CancelledException cex) {
            // Closing the dialog here and in onFinished makes sure it goes away on both the cancel
            // path and the normal end.
            dismissNetDialog();
        }

        @Override
        public void onFinished() {
            dismissNetDialog();
        }
    };

    /**
     * Each section follows the same steps: clear the backing list, copy in the new rows, hand the
     * list to its adapter and notify it. A null or zero-size section instead hides its
     * RecyclerView and shows its "no data" text. For example, a reply with two memberships, no
     * course list and an empty visit list shows two membership rows plus the course and visit
     * placeholders.
     */
    private void setData(MembershipCourse result) {
        // Clearing first means an empty reply leaves no stale rows behind from an earlier load.
        membership.clear();
        if(result.getMembership() != null && result.getMembership().size() > 0){
            membership.addAll(result.getMembership());
            businessAdapter.setData(membership);
            businessAdapter.notifyDataSetChanged();
        }else{
            mRecyclerView.setVisibility(View.GONE);
            tvNoMemberShip.setVisibility(View.VISIBLE);
        }
        courseBeanList.clear();
        if(result.getCourse() != null && result.getCourse().size() > 0){
            courseBeanList.addAll(result.getCourse());
            courseAdapter.setData(courseBeanList);
            courseAdapter.notifyDataSetChanged();
        }else{
            rvCourseList.setVisibility(View.GONE);
            tvNoCourseData.setVisibility(View.VISIBLE);
        }
        inStoreRecordBeanList.clear();
        if(result.getInStoreRecord() != null && result.getInStoreRecord().size() > 0){
            inStoreRecordBeanList.addAll(result.getInStoreRecord());
            instoreAdapter.setData(inStoreRecordBeanList);
            instoreAdapter.notifyDataSetChanged();
        }else{
            rvIntoStoredList.setVisibility(View.GONE);
            tvNoIntoData.setVisibility(View.VISIBLE);
        }

    }

    @OnClick({R.id.tv_look_detail, R.id.tv_look_course, R.id.tv_look_into_stored})
    public void onClick(View view) {
        // Each link opens a list screen without a bundle, so the target screens get no id from
        // here.
        switch (view.getId()) {
            case R.id.tv_look_detail:
                JumpUtils.JumpTo(getActivity(), MembershipListActivity.class);
                break;
            case R.id.tv_look_course:
                JumpUtils.JumpTo(getActivity(), CourseListActivity.class);
                break;
            case R.id.tv_look_into_stored:
                JumpUtils.JumpTo(getActivity(),IntoStoredListActivity.class);
                break;
        }
    }
}
