/*
 * Binds fragment_user_wallet with a single expression, the error line's visibility from status.
 * setStatus sets flag 0x1 and requests a rebind, while invalidateAll sets the all-views flag 0x2.
 * executeBindings snapshots and clears both flags under the lock before applying the visibility.
 * The constructor maps fourteen slots, passes them to the base class in its parameter order, and
 * runs invalidateAll so the first pass sets the line.
 */
package com.garrilix.answer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrilix.answer.BR;

/**
 * Shows the error line while the wallet's status is an error; every other view is set by the
 * fragment.
 */
public class FragmentUserWalletBindingImpl extends FragmentUserWalletBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 1 is the tagged error line. The included title is a plain layout, found by id in
        // slot 3 and wrapped in its view binding.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.garrilix.answer.R.id.flStatusBar, 2);
        sViewsWithIds.put(com.garrilix.answer.R.id.includeTitle, 3);
        sViewsWithIds.put(com.garrilix.answer.R.id.ivBack, 4);
        sViewsWithIds.put(com.garrilix.answer.R.id.tvWithdrawDetail, 5);
        sViewsWithIds.put(com.garrilix.answer.R.id.refreshLayout, 6);
        sViewsWithIds.put(com.garrilix.answer.R.id.tvMoney, 7);
        sViewsWithIds.put(com.garrilix.answer.R.id.tvBtnWithdraw, 8);
        sViewsWithIds.put(com.garrilix.answer.R.id.tvLevelTitle, 9);
        sViewsWithIds.put(com.garrilix.answer.R.id.tvLevelDesc, 10);
        sViewsWithIds.put(com.garrilix.answer.R.id.flRuleList, 11);
        sViewsWithIds.put(com.garrilix.answer.R.id.rvWithdraw, 12);
        sViewsWithIds.put(com.garrilix.answer.R.id.tvNoData, 13);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentUserWalletBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are fourteen slots: 0 is the root, 1 the tagged error line, and 2 to 13 the
        // id-only views listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentUserWalletBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from the base constructor's parameter order, so each argument picks
        // its slot by index. For example, flRuleList comes from slot 11 and tvWalletError from
        // slot 1.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[11]
            , (android.widget.FrameLayout) bindings[2]
            , (bindings[3] != null) ? com.garrilix.answer.databinding.AnswerWalletTitleBinding.bind((android.view.View) bindings[3]) : null
            , (android.widget.ImageView) bindings[4]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Only the root and the error line carried build-time tags; the id-only views have none to
        // clear.
        this.tvWalletError.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending flags with the all-views bit, which both 0x3 masks include.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any id other than status returns false and leaves the binding unchanged; a value of the
        // wrong type fails the cast.
        boolean variableSet = true;
        if (BR.status == variableId) {
            setStatus((com.garrilix.common.network.Resource<com.garrilix.common.bean.qcjb.AnswerWithdrawBean.Result>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setStatus(@Nullable com.garrilix.common.network.Resource<com.garrilix.common.bean.qcjb.AnswerWithdrawBean.Result> Status) {
        this.mStatus = Status;
        synchronized(this) {
            // The bit is raised before requestRebind, so the scheduled pass sees the new value. A
            // call made during a pass sets the bit again for the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.status);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable field ever reports here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.garrilix.common.network.Resource<com.garrilix.common.bean.qcjb.AnswerWithdrawBean.Result> status = mStatus;
        int statusErrorVisibility = 0;

        // Either flag, a status change or a full refresh, recomputes the visibility.
        if ((dirtyFlags & 0x3L) != 0) {
                com.garrilix.common.network.Status statusStatus = null;
                if (status != null) {
                    // read status.status
                    statusStatus = status.getStatus();
                }
                // Example: a null status, or one whose status is not Status.ERROR, gives GONE;
                // Status.ERROR gives VISIBLE.
                statusErrorVisibility = ((statusStatus) == (com.garrilix.common.network.Status.ERROR)) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.tvWalletError.setVisibility(statusErrorVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): status
        flag 1 (0x2L): null
    flag mapping end*/
}
