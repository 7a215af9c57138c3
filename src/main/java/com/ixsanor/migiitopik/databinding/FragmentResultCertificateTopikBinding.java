/*
 * Binds the views of the fragment_result_certificate_topik layout to typed, final fields, so
 * callers reach each one directly instead of calling findViewById repeatedly. The inflate
 * overloads build the view tree from the layout resource, optionally add it to a parent, and hand
 * the layout root to bind. bind looks up every required id under that root in a fixed order and
 * stops at the first one that is absent. If all are found, it passes every view to the private
 * constructor, which only stores them. A binding therefore exists only when every field refers to
 * a real view of the declared class and the root is a RelativeLayout.
 */
package com.ixsanor.migiitopik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.ixsanor.migiitopik.R;

/**
 * Holds one reference per looked-up view, plus the root. Instances come only from bind, either
 * directly or through inflate, because the constructor is private. All fields are final, so a
 * binding always points at the one hierarchy it was built from. A fresh inflate or bind is needed
 * to get references to a different tree.
 */
public final class FragmentResultCertificateTopikBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot, the method the ViewBinding interface requires. It
     * is the exact view passed to bind, cast to RelativeLayout there.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Every public field below is final and, by the time a caller sees the binding, non-null,
     * because bind returns an instance only after each lookup produced a view. The declared type
     * is also a requirement on the layout. The lookup result is cast to this type when bind
     * assigns it, so an element of a different class under that id fails in bind with a
     * ClassCastException rather than later.
     */
    @NonNull
    public final AppBarLayout appBar;

    /**
     * Typed as CardView. Listeners or card styling set through this field act on the card itself,
     * not on relativeBtnAnswer, which is a separate RelativeLayout found under its own id.
     */
    @NonNull
    public final CardView btnAnswer;

    @NonNull
    public final ConstraintLayout constraintLayout;

    @NonNull
    public final ImageView icBack;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final ImageView ivArrowDown;

    @NonNull
    public final LinearLayout layoutBirth;

    @NonNull
    public final ConstraintLayout layoutContrain;

    @NonNull
    public final LinearLayout layoutCountry;

    @NonNull
    public final LinearLayout layoutEvaluate;

    @NonNull
    public final LinearLayout layoutGender;

    @NonNull
    public final LinearLayout layoutHeld;

    @NonNull
    public final LinearLayout layoutLevel;

    @NonNull
    public final LinearLayout layoutName;

    @NonNull
    public final LinearLayout layoutPassed;

    @NonNull
    public final LinearLayout layoutResult;

    @NonNull
    public final RelativeLayout layoutResultLevel;

    @NonNull
    public final RelativeLayout layoutResultTotalScore;

    @NonNull
    public final LinearLayout layoutScore;

    @NonNull
    public final RelativeLayout layoutScoreListen;

    @NonNull
    public final RelativeLayout layoutScoreRead;

    @NonNull
    public final LinearLayout layoutSection;

    @NonNull
    public final RelativeLayout layoutSectionListen;

    @NonNull
    public final RelativeLayout layoutSectionRead;

    @NonNull
    public final RelativeLayout layoutTitleLevel;

    @NonNull
    public final RelativeLayout layoutTitleScore;

    @NonNull
    public final RelativeLayout layoutTitleSection;

    @NonNull
    public final RelativeLayout layoutTitleTotalScore;

    @NonNull
    public final LinearLayout layoutTotalScore;

    @NonNull
    public final LinearLayout layoutType;

    @NonNull
    public final LinearLayout layoutValid;

    @NonNull
    public final LinearLayout lineShare;

    /**
     * This is the androidx.core NestedScrollView class, not the platform ScrollView, so code that
     * scrolls or listens for scroll changes through this field uses that class's API.
     */
    @NonNull
    public final NestedScrollView nestedScrollView;

    /**
     * A plain ProgressBar reference. The binding sets no visibility or progress on it, so the
     * caller starts from whatever state the layout declares.
     */
    @NonNull
    public final ProgressBar pbUpdateData;

    /**
     * A distinct field and a distinct lookup from btnAnswer. A listener or visibility change on
     * one does not touch the other unless the layout nests them.
     */
    @NonNull
    public final RelativeLayout relativeBtnAnswer;

    /**
     * This is the androidx.appcompat Toolbar, not android.widget.Toolbar. It therefore fits APIs
     * that take the appcompat type, such as AppCompatActivity.setSupportActionBar.
     */
    @NonNull
    public final Toolbar toolBar;

    @NonNull
    public final TextView tvPassed;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView txtBirth;

    @NonNull
    public final TextView txtCountryEn;

    @NonNull
    public final TextView txtCountryKo;

    @NonNull
    public final TextView txtEvaluate;

    @NonNull
    public final TextView txtGenderEn;

    @NonNull
    public final TextView txtGenderKo;

    @NonNull
    public final TextView txtHeld;

    @NonNull
    public final TextView txtName;

    @NonNull
    public final TextView txtResultLevel;

    @NonNull
    public final TextView txtResultTotalScore;

    @NonNull
    public final TextView txtScoreListen;

    @NonNull
    public final TextView txtScoreRead;

    @NonNull
    public final TextView txtSectionListen;

    @NonNull
    public final TextView txtSectionRead;

    @NonNull
    public final TextView txtTitleBirth;

    @NonNull
    public final TextView txtTitleCountry;

    @NonNull
    public final TextView txtTitleEn;

    @NonNull
    public final TextView txtTitleGender;

    @NonNull
    public final TextView txtTitleHeld;

    @NonNull
    public final TextView txtTitleInfomation;

    @NonNull
    public final TextView txtTitleKorean;

    @NonNull
    public final TextView txtTitleLevel;

    @NonNull
    public final TextView txtTitleName;

    @NonNull
    public final TextView txtTitleResult;

    @NonNull
    public final TextView txtTitleScore;

    @NonNull
    public final TextView txtTitleSection;

    @NonNull
    public final TextView txtTitleTotalScore;

    @NonNull
    public final TextView txtTitleType;

    @NonNull
    public final TextView txtTitleValid;

    @NonNull
    public final TextView txtType;

    @NonNull
    public final TextView txtValid;

    /**
     * Field names follow their layout ids, and this one and the two below are used exactly as the
     * layout names them. Renaming such an id means changing the field, the constructor parameter
     * and the R.id reference in bind together.
     */
    @NonNull
    public final TextView txtXxxyy;

    @NonNull
    public final TextView yyyValid;

    @NonNull
    public final TextView yyyheld;

    /**
     * The constructor only assigns and checks no argument, because bind has already rejected any
     * null lookup. Parameters follow the same order as the fields and as the argument list in
     * bind, so adding or removing a view means editing all three places in step. Two adjacent
     * parameters of the same type swapped by mistake would still compile but would wire the wrong
     * views.
     */
    private FragmentResultCertificateTopikBinding(@NonNull RelativeLayout rootView,
            @NonNull AppBarLayout appBar, @NonNull CardView btnAnswer,
            @NonNull ConstraintLayout constraintLayout, @NonNull ImageView icBack,
            @NonNull ImageView imageView, @NonNull ImageView ivArrowDown,
            @NonNull LinearLayout layoutBirth, @NonNull ConstraintLayout layoutContrain,
            @NonNull LinearLayout layoutCountry, @NonNull LinearLayout layoutEvaluate,
            @NonNull LinearLayout layoutGender, @NonNull LinearLayout layoutHeld,
            @NonNull LinearLayout layoutLevel, @NonNull LinearLayout layoutName,
            @NonNull LinearLayout layoutPassed, @NonNull LinearLayout layoutResult,
            @NonNull RelativeLayout layoutResultLevel,
            @NonNull RelativeLayout layoutResultTotalScore, @NonNull LinearLayout layoutScore,
            @NonNull RelativeLayout layoutScoreListen,
            @NonNull RelativeLayout layoutScoreRead, @NonNull LinearLayout layoutSection,
            @NonNull RelativeLayout layoutSectionListen,
            @NonNull RelativeLayout layoutSectionRead,
            @NonNull RelativeLayout layoutTitleLevel,
            @NonNull RelativeLayout layoutTitleScore,
            @NonNull RelativeLayout layoutTitleSection,
            @NonNull RelativeLayout layoutTitleTotalScore,
            @NonNull LinearLayout layoutTotalScore, @NonNull LinearLayout layoutType,
            @NonNull LinearLayout layoutValid, @NonNull LinearLayout lineShare,
            @NonNull NestedScrollView nestedScrollView, @NonNull ProgressBar pbUpdateData,
            @NonNull RelativeLayout relativeBtnAnswer, @NonNull Toolbar toolBar,
            @NonNull TextView tvPassed, @NonNull TextView tvTitle, @NonNull TextView txtBirth,
            @NonNull TextView txtCountryEn, @NonNull TextView txtCountryKo,
            @NonNull TextView txtEvaluate, @NonNull TextView txtGenderEn,
            @NonNull TextView txtGenderKo, @NonNull TextView txtHeld, @NonNull TextView txtName,
            @NonNull TextView txtResultLevel, @NonNull TextView txtResultTotalScore,
            @NonNull TextView txtScoreListen, @NonNull TextView txtScoreRead,
            @NonNull TextView txtSectionListen, @NonNull TextView txtSectionRead,
            @NonNull TextView txtTitleBirth, @NonNull TextView txtTitleCountry,
            @NonNull TextView txtTitleEn, @NonNull TextView txtTitleGender,
            @NonNull TextView txtTitleHeld, @NonNull TextView txtTitleInfomation,
            @NonNull TextView txtTitleKorean, @NonNull TextView txtTitleLevel,
            @NonNull TextView txtTitleName, @NonNull TextView txtTitleResult,
            @NonNull TextView txtTitleScore, @NonNull TextView txtTitleSection,
            @NonNull TextView txtTitleTotalScore, @NonNull TextView txtTitleType,
            @NonNull TextView txtTitleValid, @NonNull TextView txtType, @NonNull TextView txtValid,
            @NonNull TextView txtXxxyy, @NonNull TextView yyyValid, @NonNull TextView yyyheld) {
        // Stored as given, so getRoot hands back the very object bind received.
        this.rootView = rootView;
        this.appBar = appBar;
        this.btnAnswer = btnAnswer;
        this.constraintLayout = constraintLayout;
        this.icBack = icBack;
        this.imageView = imageView;
        this.ivArrowDown = ivArrowDown;
        this.layoutBirth = layoutBirth;
        this.layoutContrain = layoutContrain;
        this.layoutCountry = layoutCountry;
        this.layoutEvaluate = layoutEvaluate;
        this.layoutGender = layoutGender;
        this.layoutHeld = layoutHeld;
        this.layoutLevel = layoutLevel;
        this.layoutName = layoutName;
        this.layoutPassed = layoutPassed;
        this.layoutResult = layoutResult;
        this.layoutResultLevel = layoutResultLevel;
        this.layoutResultTotalScore = layoutResultTotalScore;
        this.layoutScore = layoutScore;
        this.layoutScoreListen = layoutScoreListen;
        this.layoutScoreRead = layoutScoreRead;
        this.layoutSection = layoutSection;
        this.layoutSectionListen = layoutSectionListen;
        this.layoutSectionRead = layoutSectionRead;
        this.layoutTitleLevel = layoutTitleLevel;
        this.layoutTitleScore = layoutTitleScore;
        this.layoutTitleSection = layoutTitleSection;
        this.layoutTitleTotalScore = layoutTitleTotalScore;
        this.layoutTotalScore = layoutTotalScore;
        this.layoutType = layoutType;
        this.layoutValid = layoutValid;
        this.lineShare = lineShare;
        this.nestedScrollView = nestedScrollView;
        this.pbUpdateData = pbUpdateData;
        this.relativeBtnAnswer = relativeBtnAnswer;
        this.toolBar = toolBar;
        this.tvPassed = tvPassed;
        this.tvTitle = tvTitle;
        this.txtBirth = txtBirth;
        this.txtCountryEn = txtCountryEn;
        this.txtCountryKo = txtCountryKo;
        this.txtEvaluate = txtEvaluate;
        this.txtGenderEn = txtGenderEn;
        this.txtGenderKo = txtGenderKo;
        this.txtHeld = txtHeld;
        this.txtName = txtName;
        this.txtResultLevel = txtResultLevel;
        this.txtResultTotalScore = txtResultTotalScore;
        this.txtScoreListen = txtScoreListen;
        this.txtScoreRead = txtScoreRead;
        this.txtSectionListen = txtSectionListen;
        this.txtSectionRead = txtSectionRead;
        this.txtTitleBirth = txtTitleBirth;
        this.txtTitleCountry = txtTitleCountry;
        this.txtTitleEn = txtTitleEn;
        this.txtTitleGender = txtTitleGender;
        this.txtTitleHeld = txtTitleHeld;
        this.txtTitleInfomation = txtTitleInfomation;
        this.txtTitleKorean = txtTitleKorean;
        this.txtTitleLevel = txtTitleLevel;
        this.txtTitleName = txtTitleName;
        this.txtTitleResult = txtTitleResult;
        this.txtTitleScore = txtTitleScore;
        this.txtTitleSection = txtTitleSection;
        this.txtTitleTotalScore = txtTitleTotalScore;
        this.txtTitleType = txtTitleType;
        this.txtTitleValid = txtTitleValid;
        this.txtType = txtType;
        this.txtValid = txtValid;
        this.txtXxxyy = txtXxxyy;
        this.yyyValid = yyyValid;
        this.yyyheld = yyyheld;
    }

    /**
     * Overrides ViewBinding.getRoot with the narrower RelativeLayout return type, which Java
     * allows as a covariant override. Callers holding this concrete class get RelativeLayout
     * methods without a cast, while code using the interface still sees a View.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        // Returns the stored field rather than doing a new lookup, so repeated calls are cheap and
        // always give the same object.
        return rootView;
    }

    /**
     * Convenience form with no parent. It delegates with parent null and attachToParent false, so
     * the returned root is detached and has no layout params derived from a container. The caller
     * must add it to a hierarchy or return it to whatever expects a content view.
     */
    @NonNull
    public static FragmentResultCertificateTopikBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Null with false is the only combination this overload uses, which keeps it clear of the
        // direct parent.addView call in the full form.
        return inflate(inflater, null, false);
    }

    /**
     * The full form. parent may be null only when attachToParent is false, since the attach step
     * calls parent.addView directly.
     */
    @NonNull
    public static FragmentResultCertificateTopikBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation always passes false for attaching, even when the caller asked to attach.
        // LayoutInflater.inflate returns the parent rather than the inflated root when it
        // attaches, and bind needs the layout's own root. Passing parent still lets the inflater
        // create layout params suited to that parent, so the later addView keeps the sizes
        // declared in the layout.
        View root = inflater.inflate(R.layout.fragment_result_certificate_topik, parent, false);
        // Attaching is done by hand after inflation, so the value passed to bind is the layout
        // root in both branches. For example, inflate(inflater, container, true) adds the root as
        // container's last child and still returns a binding whose getRoot is that child, not
        // container.
        if (attachToParent) {
            // addView without an index appends the root after parent's existing children, using
            // the layout params created during inflation.
            parent.addView(root);
        }
        // Binding runs after the optional attach, so if bind throws for a missing id, the root is
        // already a child of parent when the exception leaves this method.
        return bind(root);
    }

    /**
     * Works on any already inflated view, not only one from inflate, as long as its tree matches
     * this layout: rootView must be a RelativeLayout and must contain every id looked up below. It
     * returns a new binding on success. On the first missing id it throws a NullPointerException
     * naming that id, and a view of the wrong class under a known id fails with a
     * ClassCastException at its assignment.
     */
    @NonNull
    public static FragmentResultCertificateTopikBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; the first missing one is reported by its id.
        int id;
        // The labeled block is the failure path. A successful run leaves through the return at its
        // end, so the code after the block runs only when some break fired. At that moment, id
        // still holds the constant of the lookup that failed.
        missingId: {
            // id is assigned before every lookup, not after, so it always names the view currently
            // being searched for. The failure message depends on this order of statements.
            id = R.id.app_bar;
            // ViewBindings.findChildViewById searches the views under rootView for the id, and a
            // null result is treated as a missing view. The generic result takes its type from the
            // local variable, here AppBarLayout.
            AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                // Breaking skips every remaining lookup and the constructor call. Only the first
                // absent id in this sequence is ever reported, even when several are absent, so
                // fixing one missing view can reveal the next.
                break missingId;
            }

            id = R.id.btn_answer;
            CardView btnAnswer = ViewBindings.findChildViewById(rootView, id);
            if (btnAnswer == null) {
                break missingId;
            }

            id = R.id.constraintLayout;
            ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
            if (constraintLayout == null) {
                break missingId;
            }

            id = R.id.ic_back;
            ImageView icBack = ViewBindings.findChildViewById(rootView, id);
            if (icBack == null) {
                break missingId;
            }

            id = R.id.imageView;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.ivArrowDown;
            ImageView ivArrowDown = ViewBindings.findChildViewById(rootView, id);
            if (ivArrowDown == null) {
                break missingId;
            }

            id = R.id.layout_birth;
            LinearLayout layoutBirth = ViewBindings.findChildViewById(rootView, id);
            if (layoutBirth == null) {
                break missingId;
            }

            id = R.id.layout_contrain;
            ConstraintLayout layoutContrain = ViewBindings.findChildViewById(rootView, id);
            if (layoutContrain == null) {
                break missingId;
            }

            id = R.id.layout_country;
            LinearLayout layoutCountry = ViewBindings.findChildViewById(rootView, id);
            if (layoutCountry == null) {
                break missingId;
            }

            id = R.id.layout_evaluate;
            LinearLayout layoutEvaluate = ViewBindings.findChildViewById(rootView, id);
            if (layoutEvaluate == null) {
                break missingId;
            }

            id = R.id.layout_gender;
            LinearLayout layoutGender = ViewBindings.findChildViewById(rootView, id);
            if (layoutGender == null) {
                break missingId;
            }

            id = R.id.layout_held;
            LinearLayout layoutHeld = ViewBindings.findChildViewById(rootView, id);
            if (layoutHeld == null) {
                break missingId;
            }

            id = R.id.layout_level;
            LinearLayout layoutLevel = ViewBindings.findChildViewById(rootView, id);
            if (layoutLevel == null) {
                break missingId;
            }

            id = R.id.layout_name;
            LinearLayout layoutName = ViewBindings.findChildViewById(rootView, id);
            if (layoutName == null) {
                break missingId;
            }

            id = R.id.layout_passed;
            LinearLayout layoutPassed = ViewBindings.findChildViewById(rootView, id);
            if (layoutPassed == null) {
                break missingId;
            }

            id = R.id.layout_result;
            LinearLayout layoutResult = ViewBindings.findChildViewById(rootView, id);
            if (layoutResult == null) {
                break missingId;
            }

            id = R.id.layout_result_level;
            RelativeLayout layoutResultLevel = ViewBindings.findChildViewById(rootView, id);
            if (layoutResultLevel == null) {
                break missingId;
            }

            id = R.id.layout_result_total_score;
            RelativeLayout layoutResultTotalScore = ViewBindings.findChildViewById(rootView, id);
            if (layoutResultTotalScore == null) {
                break missingId;
            }

            id = R.id.layout_score;
            LinearLayout layoutScore = ViewBindings.findChildViewById(rootView, id);
            if (layoutScore == null) {
                break missingId;
            }

            id = R.id.layout_score_listen;
            RelativeLayout layoutScoreListen = ViewBindings.findChildViewById(rootView, id);
            if (layoutScoreListen == null) {
                break missingId;
            }

            id = R.id.layout_score_read;
            RelativeLayout layoutScoreRead = ViewBindings.findChildViewById(rootView, id);
            if (layoutScoreRead == null) {
                break missingId;
            }

            id = R.id.layout_section;
            LinearLayout layoutSection = ViewBindings.findChildViewById(rootView, id);
            if (layoutSection == null) {
                break missingId;
            }

            id = R.id.layout_section_listen;
            RelativeLayout layoutSectionListen = ViewBindings.findChildViewById(rootView, id);
            if (layoutSectionListen == null) {
                break missingId;
            }

            id = R.id.layout_section_read;
            RelativeLayout layoutSectionRead = ViewBindings.findChildViewById(rootView, id);
            if (layoutSectionRead == null) {
                break missingId;
            }

            id = R.id.layout_title_level;
            RelativeLayout layoutTitleLevel = ViewBindings.findChildViewById(rootView, id);
            if (layoutTitleLevel == null) {
                break missingId;
            }

            id = R.id.layout_title_score;
            RelativeLayout layoutTitleScore = ViewBindings.findChildViewById(rootView, id);
            if (layoutTitleScore == null) {
                break missingId;
            }

            id = R.id.layout_title_section;
            RelativeLayout layoutTitleSection = ViewBindings.findChildViewById(rootView, id);
            if (layoutTitleSection == null) {
                break missingId;
            }

            id = R.id.layout_title_total_score;
            RelativeLayout layoutTitleTotalScore = ViewBindings.findChildViewById(rootView, id);
            if (layoutTitleTotalScore == null) {
                break missingId;
            }

            id = R.id.layout_total_score;
            LinearLayout layoutTotalScore = ViewBindings.findChildViewById(rootView, id);
            if (layoutTotalScore == null) {
                break missingId;
            }

            id = R.id.layout_type;
            LinearLayout layoutType = ViewBindings.findChildViewById(rootView, id);
            if (layoutType == null) {
                break missingId;
            }

            id = R.id.layout_valid;
            LinearLayout layoutValid = ViewBindings.findChildViewById(rootView, id);
            if (layoutValid == null) {
                break missingId;
            }

            id = R.id.line_share;
            LinearLayout lineShare = ViewBindings.findChildViewById(rootView, id);
            if (lineShare == null) {
                break missingId;
            }

            id = R.id.nested_scroll_view;
            NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
            if (nestedScrollView == null) {
                break missingId;
            }

            id = R.id.pb_update_data;
            ProgressBar pbUpdateData = ViewBindings.findChildViewById(rootView, id);
            if (pbUpdateData == null) {
                break missingId;
            }

            id = R.id.relative_btn_answer;
            RelativeLayout relativeBtnAnswer = ViewBindings.findChildViewById(rootView, id);
            if (relativeBtnAnswer == null) {
                break missingId;
            }

            // The local is typed as the appcompat Toolbar, so the layout element under this id
            // must be that class or a subclass. A platform android.widget.Toolbar here would fail
            // the cast.
            id = R.id.tool_bar;
            Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
            if (toolBar == null) {
                break missingId;
            }

            // Ids are referenced by the names the layout gives them, in whichever case style it
            // uses, so camelCase and snake_case constants sit side by side. A renamed layout id
            // needs the matching R.id reference updated here.
            id = R.id.tvPassed;
            TextView tvPassed = ViewBindings.findChildViewById(rootView, id);
            if (tvPassed == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.txt_birth;
            TextView txtBirth = ViewBindings.findChildViewById(rootView, id);
            if (txtBirth == null) {
                break missingId;
            }

            id = R.id.txt_country_en;
            TextView txtCountryEn = ViewBindings.findChildViewById(rootView, id);
            if (txtCountryEn == null) {
                break missingId;
            }

            id = R.id.txt_country_ko;
            TextView txtCountryKo = ViewBindings.findChildViewById(rootView, id);
            if (txtCountryKo == null) {
                break missingId;
            }

            id = R.id.txt_evaluate;
            TextView txtEvaluate = ViewBindings.findChildViewById(rootView, id);
            if (txtEvaluate == null) {
                break missingId;
            }

            id = R.id.txt_gender_en;
            TextView txtGenderEn = ViewBindings.findChildViewById(rootView, id);
            if (txtGenderEn == null) {
                break missingId;
            }

            id = R.id.txt_gender_ko;
            TextView txtGenderKo = ViewBindings.findChildViewById(rootView, id);
            if (txtGenderKo == null) {
                break missingId;
            }

            id = R.id.txt_held;
            TextView txtHeld = ViewBindings.findChildViewById(rootView, id);
            if (txtHeld == null) {
                break missingId;
            }

            id = R.id.txt_name;
            TextView txtName = ViewBindings.findChildViewById(rootView, id);
            if (txtName == null) {
                break missingId;
            }

            id = R.id.txt_result_level;
            TextView txtResultLevel = ViewBindings.findChildViewById(rootView, id);
            if (txtResultLevel == null) {
                break missingId;
            }

            id = R.id.txt_result_total_score;
            TextView txtResultTotalScore = ViewBindings.findChildViewById(rootView, id);
            if (txtResultTotalScore == null) {
                break missingId;
            }

            id = R.id.txt_score_listen;
            TextView txtScoreListen = ViewBindings.findChildViewById(rootView, id);
            if (txtScoreListen == null) {
                break missingId;
            }

            id = R.id.txt_score_read;
            TextView txtScoreRead = ViewBindings.findChildViewById(rootView, id);
            if (txtScoreRead == null) {
                break missingId;
            }

            id = R.id.txt_section_listen;
            TextView txtSectionListen = ViewBindings.findChildViewById(rootView, id);
            if (txtSectionListen == null) {
                break missingId;
            }

            id = R.id.txt_section_read;
            TextView txtSectionRead = ViewBindings.findChildViewById(rootView, id);
            if (txtSectionRead == null) {
                break missingId;
            }

            id = R.id.txt_title_birth;
            TextView txtTitleBirth = ViewBindings.findChildViewById(rootView, id);
            if (txtTitleBirth == null) {
                break missingId;
            }

            id = R.id.txt_title_country;
            TextView txtTitleCountry = ViewBindings.findChildViewById(rootView, id);
            if (txtTitleCountry == null) {
                break missingId;
            }

            id = R.id.txt_title_en;
            TextView txtTitleEn = ViewBindings.findChildViewById(rootView, id);
            if (txtTitleEn == null) {
                break missingId;
            }

            id = R.id.txt_title_gender;
            TextView txtTitleGender = ViewBindings.findChildViewById(rootView, id);
            if (txtTitleGender == null) {
                break missingId;
            }

            id = R.id.txt_title_held;
            TextView txtTitleHeld = ViewBindings.findChildViewById(rootView, id);
            if (txtTitleHeld == null) {
                break missingId;
            }

            id = R.id.txt_title_infomation;
            TextView txtTitleInfomation = ViewBindings.findChildViewById(rootView, id);
            if (txtTitleInfomation == null) {
                break missingId;
            }

            id = R.id.txt_title_korean;
            TextView txtTitleKorean = ViewBindings.findChildViewById(rootView, id);
            if (txtTitleKorean == null) {
                break missingId;
            }

            id = R.id.txt_title_level;
            TextView txtTitleLevel = ViewBindings.findChildViewById(rootView, id);
            if (txtTitleLevel == null) {
                break missingId;
            }

            id = R.id.txt_title_name;
            TextView txtTitleName = ViewBindings.findChildViewById(rootView, id);
            if (txtTitleName == null) {
                break missingId;
            }

            id = R.id.txt_title_result;
            TextView txtTitleResult = ViewBindings.findChildViewById(rootView, id);
            if (txtTitleResult == null) {
                break missingId;
            }

            id = R.id.txt_title_score;
            TextView txtTitleScore = ViewBindings.findChildViewById(rootView, id);
            if (txtTitleScore == null) {
                break missingId;
            }

            id = R.id.txt_title_section;
            TextView txtTitleSection = ViewBindings.findChildViewById(rootView, id);
            if (txtTitleSection == null) {
                break missingId;
            }

            id = R.id.txt_title_total_score;
            TextView txtTitleTotalScore = ViewBindings.findChildViewById(rootView, id);
            if (txtTitleTotalScore == null) {
                break missingId;
            }

            id = R.id.txt_title_type;
            TextView txtTitleType = ViewBindings.findChildViewById(rootView, id);
            if (txtTitleType == null) {
                break missingId;
            }

            id = R.id.txt_title_valid;
            TextView txtTitleValid = ViewBindings.findChildViewById(rootView, id);
            if (txtTitleValid == null) {
                break missingId;
            }

            id = R.id.txt_type;
            TextView txtType = ViewBindings.findChildViewById(rootView, id);
            if (txtType == null) {
                break missingId;
            }

            id = R.id.txt_valid;
            TextView txtValid = ViewBindings.findChildViewById(rootView, id);
            if (txtValid == null) {
                break missingId;
            }

            id = R.id.txt_xxxyy;
            TextView txtXxxyy = ViewBindings.findChildViewById(rootView, id);
            if (txtXxxyy == null) {
                break missingId;
            }

            id = R.id.yyyValid;
            TextView yyyValid = ViewBindings.findChildViewById(rootView, id);
            if (yyyValid == null) {
                break missingId;
            }

            // Last lookup in the chain. When it succeeds, control falls through to the return, so
            // every local passed to the constructor below is known to be non-null.
            id = R.id.yyyheld;
            TextView yyyheld = ViewBindings.findChildViewById(rootView, id);
            if (yyyheld == null) {
                break missingId;
            }

            // The cast to RelativeLayout happens only after all lookups have succeeded. A root of
            // another class is therefore reported as a ClassCastException here, not as a missing
            // view. The argument order must match the constructor's parameter list exactly.
            return new FragmentResultCertificateTopikBinding((RelativeLayout) rootView, appBar,
                    btnAnswer, constraintLayout, icBack, imageView, ivArrowDown, layoutBirth,
                    layoutContrain, layoutCountry, layoutEvaluate, layoutGender, layoutHeld,
                    layoutLevel, layoutName, layoutPassed, layoutResult, layoutResultLevel,
                    layoutResultTotalScore, layoutScore, layoutScoreListen, layoutScoreRead,
                    layoutSection, layoutSectionListen, layoutSectionRead, layoutTitleLevel,
                    layoutTitleScore, layoutTitleSection, layoutTitleTotalScore, layoutTotalScore,
                    layoutType, layoutValid, lineShare, nestedScrollView, pbUpdateData,
                    relativeBtnAnswer, toolBar, tvPassed, tvTitle, txtBirth, txtCountryEn,
                    txtCountryKo, txtEvaluate, txtGenderEn, txtGenderKo, txtHeld, txtName,
                    txtResultLevel, txtResultTotalScore, txtScoreListen, txtScoreRead,
                    txtSectionListen, txtSectionRead, txtTitleBirth, txtTitleCountry, txtTitleEn,
                    txtTitleGender, txtTitleHeld, txtTitleInfomation, txtTitleKorean, txtTitleLevel,
                    txtTitleName, txtTitleResult, txtTitleScore, txtTitleSection, txtTitleTotalScore,
                    txtTitleType, txtTitleValid, txtType, txtValid, txtXxxyy, yyyValid, yyyheld);
        }
        // Reached only through a break. getResourceName turns the integer id into its full
        // resource name so the message says which view is absent. Trace: if the layout has app_bar
        // and btn_answer but no constraintLayout, the third lookup returns null and id holds
        // R.id.constraintLayout. The block is then left, and the exception text ends with that
        // id's resource name.
        String missingId = rootView.getResources().getResourceName(id);
        // A NullPointerException is thrown instead of returning null, in line with the @NonNull
        // return of bind. Callers, including both inflate overloads, get no binding at all for an
        // incomplete layout.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
