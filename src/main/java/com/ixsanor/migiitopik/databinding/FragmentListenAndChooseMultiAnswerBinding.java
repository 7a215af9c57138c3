/*
 * Binds a RelativeLayout-rooted layout that mixes plain views with two included sub-layouts, each
 * wrapped in its own binding object. bind resolves the children in a fixed order. For each
 * included layout it first finds that layout's root view by id and then hands it to the
 * sub-binding's bind. Callers therefore reach the nested views through layoutDetailWord and
 * viewIncludeLayoutExplain. The root itself also serves as layoutContent, and an instance exists
 * only if every lookup succeeded.
 */
package com.ixsanor.migiitopik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixsanor.migiitopik.R;
import com.nex3z.flowlayout.FlowLayout;

public final class FragmentListenAndChooseMultiAnswerBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final CardView cardTitle;

    @NonNull
    public final FlowLayout frLayout;

    /**
     * Holds the same object as rootView and getRoot(), not a separate child; bind fills it with a
     * cast of the root rather than a lookup.
     */
    @NonNull
    public final RelativeLayout layoutContent;

    /**
     * A nested binding, not a view; its root is the view found under layout_detail_word.
     */
    @NonNull
    public final LayoutDetailWordBinding layoutDetailWord;

    @NonNull
    public final RecyclerView rvChoose;

    @NonNull
    public final LayoutExplainBinding viewIncludeLayoutExplain;

    @NonNull
    public final View viewLine;

    @NonNull
    public final LinearLayout viewTouch;

    private FragmentListenAndChooseMultiAnswerBinding(@NonNull RelativeLayout rootView,
            @NonNull CardView cardTitle, @NonNull FlowLayout frLayout,
            @NonNull RelativeLayout layoutContent, @NonNull LayoutDetailWordBinding layoutDetailWord,
            @NonNull RecyclerView rvChoose,
            @NonNull LayoutExplainBinding viewIncludeLayoutExplain, @NonNull View viewLine,
            @NonNull LinearLayout viewTouch) {
        this.rootView = rootView;
        this.cardTitle = cardTitle;
        this.frLayout = frLayout;
        this.layoutContent = layoutContent;
        this.layoutDetailWord = layoutDetailWord;
        this.rvChoose = rvChoose;
        this.viewIncludeLayoutExplain = viewIncludeLayoutExplain;
        this.viewLine = viewLine;
        this.viewTouch = viewTouch;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentListenAndChooseMultiAnswerBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentListenAndChooseMultiAnswerBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so bind gets this layout's own root and the parent only lends
        // layout params. Attaching is done by addView, which requires a non-null parent when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_listen_and_choose_multi_answer, parent,
                false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentListenAndChooseMultiAnswerBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.card_title;
            CardView cardTitle = ViewBindings.findChildViewById(rootView, id);
            if (cardTitle == null) {
                break missingId;
            }

            id = R.id.fr_layout;
            FlowLayout frLayout = ViewBindings.findChildViewById(rootView, id);
            if (frLayout == null) {
                break missingId;
            }

            // The root is cast here, before any lookup, because it doubles as layoutContent. A
            // root that is not a RelativeLayout throws ClassCastException at this point, ahead of
            // any missing-view check.
            RelativeLayout layoutContent = (RelativeLayout) rootView;

            id = R.id.layout_detail_word;
            View layoutDetailWord = ViewBindings.findChildViewById(rootView, id);
            if (layoutDetailWord == null) {
                break missingId;
            }
            // The included view is bound only after its null check, so the sub-binding always
            // receives an existing view.
            LayoutDetailWordBinding binding_layoutDetailWord = LayoutDetailWordBinding.bind(layoutDetailWord);

            id = R.id.rv_choose;
            RecyclerView rvChoose = ViewBindings.findChildViewById(rootView, id);
            if (rvChoose == null) {
                break missingId;
            }

            id = R.id.view_include_layout_explain;
            View viewIncludeLayoutExplain = ViewBindings.findChildViewById(rootView, id);
            if (viewIncludeLayoutExplain == null) {
                break missingId;
            }
            LayoutExplainBinding binding_viewIncludeLayoutExplain = LayoutExplainBinding.bind(viewIncludeLayoutExplain);

            id = R.id.view_line;
            View viewLine = ViewBindings.findChildViewById(rootView, id);
            if (viewLine == null) {
                break missingId;
            }

            id = R.id.view_touch;
            LinearLayout viewTouch = ViewBindings.findChildViewById(rootView, id);
            if (viewTouch == null) {
                break missingId;
            }

            // The root goes in twice in effect: once as rootView and once as layoutContent.
            return new FragmentListenAndChooseMultiAnswerBinding((RelativeLayout) rootView, cardTitle,
                    frLayout, layoutContent, binding_layoutDetailWord, rvChoose,
                    binding_viewIncludeLayoutExplain, viewLine, viewTouch);
        }
        // Example: if card_title and fr_layout exist but layout_detail_word is absent, id holds
        // R.id.layout_detail_word and the message names that id; rv_choose and later views are not
        // looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
