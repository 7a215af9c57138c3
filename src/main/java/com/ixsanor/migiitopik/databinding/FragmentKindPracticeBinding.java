/*
 * Holds typed references to thirteen views of a layout whose root is a CoordinatorLayout, among
 * them a ProgressBar, a RecyclerView, an app bar with a toolbar and several TextViews. Either
 * inflate overload builds the tree and hands its root to bind. bind resolves each id in turn, and
 * only a complete set reaches the private constructor. A failed lookup aborts with an exception
 * naming the absent id, so an instance never carries a null field, and after construction the
 * fields never change.
 */
package com.ixsanor.migiitopik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.ixsanor.migiitopik.R;

public final class FragmentKindPracticeBinding implements ViewBinding {
    /**
     * Root of the tree, typed as CoordinatorLayout because bind casts to that type; getRoot()
     * returns this same object.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final ImageView icBack;

    @NonNull
    public final ImageView ivType;

    /**
     * A RelativeLayout found among the root's descendants, separate from the root view itself.
     */
    @NonNull
    public final RelativeLayout layoutSectionProgress;

    @NonNull
    public final ProgressBar pbComplete;

    @NonNull
    public final RecyclerView rvKind;

    @NonNull
    public final Toolbar toolBar;

    @NonNull
    public final TextView tvComplete;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvTotalCorrect;

    @NonNull
    public final TextView tvTotalCorrectTitle;

    @NonNull
    public final TextView tvTotalQues;

    @NonNull
    public final TextView tvTotalQuesTitle;

    /**
     * Takes the views in the same order bind resolves them; it only stores references and performs
     * no checks of its own.
     */
    private FragmentKindPracticeBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar,
            @NonNull ImageView icBack, @NonNull ImageView ivType,
            @NonNull RelativeLayout layoutSectionProgress, @NonNull ProgressBar pbComplete,
            @NonNull RecyclerView rvKind, @NonNull Toolbar toolBar, @NonNull TextView tvComplete,
            @NonNull TextView tvTitle, @NonNull TextView tvTotalCorrect,
            @NonNull TextView tvTotalCorrectTitle, @NonNull TextView tvTotalQues,
            @NonNull TextView tvTotalQuesTitle) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.icBack = icBack;
        this.ivType = ivType;
        this.layoutSectionProgress = layoutSectionProgress;
        this.pbComplete = pbComplete;
        this.rvKind = rvKind;
        this.toolBar = toolBar;
        this.tvComplete = tvComplete;
        this.tvTitle = tvTitle;
        this.tvTotalCorrect = tvTotalCorrect;
        this.tvTotalCorrectTitle = tvTotalCorrectTitle;
        this.tvTotalQues = tvTotalQues;
        this.tvTotalQuesTitle = tvTotalQuesTitle;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * Single-argument form with no parent: the root is neither attached nor given parent layout
     * params.
     */
    @NonNull
    public static FragmentKindPracticeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentKindPracticeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build layout params from the
        // parent while still returning the layout's own root, which is what bind needs to cast.
        View root = inflater.inflate(R.layout.fragment_kind_practice, parent, false);
        // With attachToParent true, parent must not be null, as addView is invoked on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentKindPracticeBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            // Lookups run top to bottom and stop at the first null, so only the earliest missing
            // id is reported even if several are absent.
            id = R.id.app_bar;
            AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }

            id = R.id.ic_back;
            ImageView icBack = ViewBindings.findChildViewById(rootView, id);
            if (icBack == null) {
                break missingId;
            }

            id = R.id.iv_type;
            ImageView ivType = ViewBindings.findChildViewById(rootView, id);
            if (ivType == null) {
                break missingId;
            }

            id = R.id.layout_section_progress;
            RelativeLayout layoutSectionProgress = ViewBindings.findChildViewById(rootView, id);
            if (layoutSectionProgress == null) {
                break missingId;
            }

            id = R.id.pb_complete;
            ProgressBar pbComplete = ViewBindings.findChildViewById(rootView, id);
            if (pbComplete == null) {
                break missingId;
            }

            id = R.id.rv_kind;
            RecyclerView rvKind = ViewBindings.findChildViewById(rootView, id);
            if (rvKind == null) {
                break missingId;
            }

            id = R.id.tool_bar;
            Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
            if (toolBar == null) {
                break missingId;
            }

            id = R.id.tv_complete;
            TextView tvComplete = ViewBindings.findChildViewById(rootView, id);
            if (tvComplete == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tv_total_correct;
            TextView tvTotalCorrect = ViewBindings.findChildViewById(rootView, id);
            if (tvTotalCorrect == null) {
                break missingId;
            }

            id = R.id.tv_total_correct_title;
            TextView tvTotalCorrectTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTotalCorrectTitle == null) {
                break missingId;
            }

            id = R.id.tv_total_ques;
            TextView tvTotalQues = ViewBindings.findChildViewById(rootView, id);
            if (tvTotalQues == null) {
                break missingId;
            }

            id = R.id.tv_total_ques_title;
            TextView tvTotalQuesTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTotalQuesTitle == null) {
                break missingId;
            }

            // Reached only after all thirteen lookups returned non-null views; the cast throws
            // ClassCastException if the root element is not a CoordinatorLayout.
            return new FragmentKindPracticeBinding((CoordinatorLayout) rootView, appBar, icBack,
                    ivType, layoutSectionProgress, pbComplete, rvKind, toolBar, tvComplete, tvTitle,
                    tvTotalCorrect, tvTotalCorrectTitle, tvTotalQues, tvTotalQuesTitle);
        }
        // Example: if every view exists except tv_total_ques, the twelfth check breaks with id set
        // to R.id.tv_total_ques. The message then ends with its package:id/tv_total_ques name, and
        // tv_total_ques_title is never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
