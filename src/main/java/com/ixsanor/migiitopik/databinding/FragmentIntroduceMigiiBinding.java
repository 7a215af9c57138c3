/*
 * Wraps a layout whose root is a RelativeLayout and hands out its ten child views as final,
 * non-null fields. Either inflate overload builds the view tree from the layout resource and
 * passes the root to bind. bind looks up every required child by id in a fixed order and calls the
 * private constructor only when all are found. If any lookup fails, bind throws instead of
 * returning a partial object, so any instance can use every field without null checks.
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
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.ixsanor.migiitopik.R;

public final class FragmentIntroduceMigiiBinding implements ViewBinding {
    /**
     * The top-level view, kept private so callers reach it through getRoot(); its RelativeLayout
     * type matches the cast made in bind.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final CardView btnCancel;

    @NonNull
    public final ImageView imgMinhHoa;

    @NonNull
    public final RecyclerView rvHskStep;

    @NonNull
    public final Toolbar toolBar;

    @NonNull
    public final TextView tvStep1;

    @NonNull
    public final TextView tvStep2;

    @NonNull
    public final TextView tvStep3;

    @NonNull
    public final TextView tvStepContent;

    @NonNull
    public final TextView tvTitle;

    /**
     * Private, so an instance can only come from bind, directly or through inflate, after every
     * argument has been found non-null.
     */
    private FragmentIntroduceMigiiBinding(@NonNull RelativeLayout rootView, @NonNull AppBarLayout appBar,
            @NonNull CardView btnCancel, @NonNull ImageView imgMinhHoa, @NonNull RecyclerView rvHskStep,
            @NonNull Toolbar toolBar, @NonNull TextView tvStep1, @NonNull TextView tvStep2,
            @NonNull TextView tvStep3, @NonNull TextView tvStepContent, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.btnCancel = btnCancel;
        this.imgMinhHoa = imgMinhHoa;
        this.rvHskStep = rvHskStep;
        this.toolBar = toolBar;
        this.tvStep1 = tvStep1;
        this.tvStep2 = tvStep2;
        this.tvStep3 = tvStep3;
        this.tvStepContent = tvStepContent;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container and is not
     * attached; the caller places it in a hierarchy.
     */
    @NonNull
    public static FragmentIntroduceMigiiBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentIntroduceMigiiBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params for the root.
        // attachToRoot stays false and attaching is done by hand below, so bind always receives
        // the layout's own root rather than the parent.
        View root = inflater.inflate(R.layout.fragment_introduce_migii, parent, false);
        // A true attachToParent requires a non-null parent, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentIntroduceMigiiBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.app_bar;
            AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }

            id = R.id.btn_cancel;
            CardView btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.img_minh_hoa;
            ImageView imgMinhHoa = ViewBindings.findChildViewById(rootView, id);
            if (imgMinhHoa == null) {
                break missingId;
            }

            id = R.id.rv_hsk_step;
            RecyclerView rvHskStep = ViewBindings.findChildViewById(rootView, id);
            if (rvHskStep == null) {
                break missingId;
            }

            id = R.id.tool_bar;
            Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
            if (toolBar == null) {
                break missingId;
            }

            id = R.id.tv_step_1;
            TextView tvStep1 = ViewBindings.findChildViewById(rootView, id);
            if (tvStep1 == null) {
                break missingId;
            }

            id = R.id.tv_step_2;
            TextView tvStep2 = ViewBindings.findChildViewById(rootView, id);
            if (tvStep2 == null) {
                break missingId;
            }

            id = R.id.tv_step_3;
            TextView tvStep3 = ViewBindings.findChildViewById(rootView, id);
            if (tvStep3 == null) {
                break missingId;
            }

            id = R.id.tv_step_content;
            TextView tvStepContent = ViewBindings.findChildViewById(rootView, id);
            if (tvStepContent == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new FragmentIntroduceMigiiBinding((RelativeLayout) rootView, appBar, btnCancel,
                    imgMinhHoa, rvHskStep, toolBar, tvStep1, tvStep2, tvStep3, tvStepContent,
                    tvTitle);
        }
        // Example: if app_bar, btn_cancel and img_minh_hoa exist but rv_hsk_step does not, the
        // fourth check breaks with id equal to R.id.rv_hsk_step. getResourceName then turns it
        // into a package:id/rv_hsk_step string for the message, and later ids are never searched.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing rather than returning null keeps the @NonNull contract of bind and both inflate
        // overloads.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
