/*
 * Exposes nine views of a RelativeLayout-rooted layout as final, non-null fields: an app bar with
 * a toolbar, a RecyclerView, a SpinKitView, an ImageView and several TextViews. The inflate
 * overloads build the view tree and pass its root to bind. bind resolves each id in a fixed order
 * and constructs the object only once all are present. Any absent id makes bind throw, so
 * instances are always complete.
 */
package com.ixsanor.migiitopik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.material.appbar.AppBarLayout;
import com.ixsanor.migiitopik.R;

public final class FragmentLevelExamTopikBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final AppBarLayout appBar;

    /**
     * Typed as TextView, not Button, so only TextView members are available through this field.
     */
    @NonNull
    public final TextView btnReload;

    @NonNull
    public final ImageView icBack;

    @NonNull
    public final SpinKitView kvPractice;

    @NonNull
    public final RecyclerView rvTest;

    @NonNull
    public final Toolbar toolBar;

    @NonNull
    public final TextView tvError;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvUpdate;

    /**
     * Only reachable from bind, after every argument has been found; it stores the references and
     * checks nothing itself.
     */
    private FragmentLevelExamTopikBinding(@NonNull RelativeLayout rootView,
            @NonNull AppBarLayout appBar, @NonNull TextView btnReload, @NonNull ImageView icBack,
            @NonNull SpinKitView kvPractice, @NonNull RecyclerView rvTest,
            @NonNull Toolbar toolBar, @NonNull TextView tvError, @NonNull TextView tvTitle,
            @NonNull TextView tvUpdate) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.btnReload = btnReload;
        this.icBack = icBack;
        this.kvPractice = kvPractice;
        this.rvTest = rvTest;
        this.toolBar = toolBar;
        this.tvError = tvError;
        this.tvTitle = tvTitle;
        this.tvUpdate = tvUpdate;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent and without attaching; the caller places the returned root into a
     * hierarchy.
     */
    @NonNull
    public static FragmentLevelExamTopikBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentLevelExamTopikBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, so the return value is the layout's own root and not the
        // parent. The parent, when given, only supplies layout params.
        View root = inflater.inflate(R.layout.fragment_level_exam_topik, parent, false);
        // A true attachToParent needs a non-null parent because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentLevelExamTopikBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.app_bar;
            AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }

            id = R.id.btn_reload;
            TextView btnReload = ViewBindings.findChildViewById(rootView, id);
            if (btnReload == null) {
                break missingId;
            }

            id = R.id.ic_back;
            ImageView icBack = ViewBindings.findChildViewById(rootView, id);
            if (icBack == null) {
                break missingId;
            }

            id = R.id.kv_practice;
            SpinKitView kvPractice = ViewBindings.findChildViewById(rootView, id);
            if (kvPractice == null) {
                break missingId;
            }

            id = R.id.rv_test;
            RecyclerView rvTest = ViewBindings.findChildViewById(rootView, id);
            if (rvTest == null) {
                break missingId;
            }

            id = R.id.tool_bar;
            Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
            if (toolBar == null) {
                break missingId;
            }

            id = R.id.tv_error;
            TextView tvError = ViewBindings.findChildViewById(rootView, id);
            if (tvError == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tv_update;
            TextView tvUpdate = ViewBindings.findChildViewById(rootView, id);
            if (tvUpdate == null) {
                break missingId;
            }

            // The cast assumes a RelativeLayout root element; any other type throws
            // ClassCastException instead of the missing-view exception below.
            return new FragmentLevelExamTopikBinding((RelativeLayout) rootView, appBar, btnReload,
                    icBack, kvPractice, rvTest, toolBar, tvError, tvTitle, tvUpdate);
        }
        // Example: a layout that has every view but tv_error breaks at the seventh check with id
        // equal to R.id.tv_error. getResourceName yields its package:id/tv_error name for the
        // fixed message, and tv_title and tv_update are never searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
