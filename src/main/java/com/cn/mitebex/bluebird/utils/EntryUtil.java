/*
 * Shared holder for selected records, lists and flags. One caller writes a field on the single
 * instance and another reads it later. Values last until they are overwritten or until
 * dstroyInstance drops the instance; the next getEntry then builds a fresh one with every field
 * null or false.
 */
package com.cn.mitebex.bluebird.utils;

import com.cn.mitebex.bluebird.moudles.add.entry.AppointMembershipEntry;
import com.cn.mitebex.bluebird.moudles.add.entry.MemberListEntry;
import com.cn.mitebex.bluebird.moudles.work.bean.FollowupList;
import com.cn.mitebex.bluebird.moudles.work.bean.IntoStoreList;
import com.cn.mitebex.bluebird.moudles.work.bean.MemberDetail;
import com.cn.mitebex.bluebird.moudles.work.bean.NewDataInfo;

import java.util.List;

public class EntryUtil {
    private String name;
    private String id;
    private MemberListEntry.DatasBean mDataBean;
    private List<NewDataInfo> mListData;
    private String remark;
    /**
     * volatile so that the unlocked first check in getEntry cannot see a partly constructed
     * object.
     */
    private static volatile EntryUtil entryUtil;
    public List<AppointMembershipEntry.DatasBean> mIds;
    public String members;
    public List<NewDataInfo> mTopListData;
    public List<NewDataInfo> mMidListData;
    public IntoStoreList.DatasBean mIData;
    public FollowupList.DatasBean mFData;
    public boolean isMouthCalender;

    public List<AppointMembershipEntry.DatasBean> mSelectedlist;
    public List<AppointMembershipEntry.DatasBean> mSelectList;


    public MemberDetail.MemberInfoBean memberInfoBean;


    /**
     * The first check skips the lock once the instance exists. The second check, made inside the
     * lock, stops two threads racing on the first call from creating two instances.
     */
    public static EntryUtil getEntry() {
        if (entryUtil == null) {
            synchronized (EntryUtil.class) {
                if (entryUtil == null) {
                    entryUtil = new EntryUtil();
                }
            }
        }
        return entryUtil;
    }
    /**
     * Only clears the static reference. A caller that still holds the old instance keeps its data,
     * while later getEntry calls get a new empty one.
     */
    public synchronized static void dstroyInstance() {
        if (entryUtil != null) {
            entryUtil = null;
        }
    }

    public boolean isSignSucessful;
    private EntryUtil() {

    }
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public MemberListEntry.DatasBean getmDataBean() {
        return mDataBean;
    }

    public void setmDataBean(MemberListEntry.DatasBean mDataBean) {
        this.mDataBean = mDataBean;
    }

    /**
     * The customer the detail screens show, resolved as UserInfoFragment does: mFData over mIData
     * over mDataBean; null when none is set.
     */
    public String getMember() {
        // Stops at the first non-null bean even when its member field is null. In that case the
        // later beans are not consulted and the result is null.
        if (mFData != null) {
            return mFData.member;
        }
        if (mIData != null) {
            return mIData.member;
        }
        return mDataBean != null ? mDataBean.member : null;
    }

    public List<NewDataInfo> getmListData() {
        return mListData;
    }

    public void setmListData(List<NewDataInfo> mListData) {
        this.mListData = mListData;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
