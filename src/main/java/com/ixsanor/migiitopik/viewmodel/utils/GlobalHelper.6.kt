package com.ixsanor.migiitopik.viewmodel.utils

import android.content.Context
import android.content.DialogInterface
import android.graphics.drawable.Drawable
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import com.ixsanor.migiitopik.R
import com.ixsanor.migiitopik.viewmodel.listener.IntegerCallback
import com.ixsanor.migiitopik.viewmodel.listener.VoidCallback

/**
 * Holds no state, so one instance can serve any caller; each method depends only on its arguments.
 */
class GlobalHelper {



    /**
     * dialog::dismiss is the callback, so the dialog closes only when scaleAnimation invokes it.
     * The 0.96f scale matches the two option buttons.
     */
    private fun showDialogQuitExamDismissClick(dialog: AlertDialog, ivQuitPracticeDismiss: View?) {
        AnimationHelper.scaleAnimation(
            view = ivQuitPracticeDismiss,
            dialog::dismiss,
            X = 0.96f
        )
    }

    /**
     * The listener gets 1 before the dialog is dismissed, so it runs while the dialog is still
     * showing. A null listener still lets the dialog close.
     */
    private fun showDialogQuitExamFirstOptionClick(
        quitListener: IntegerCallback?,
        dialog: AlertDialog,
        tvQuitPracticeFirstOption: View?
    ) {
        // The listener call and the dismissal both sit inside the callback given to
        // scaleAnimation, so neither happens until scaleAnimation invokes it.
        AnimationHelper.scaleAnimation(
            view = tvQuitPracticeFirstOption,
            voidCallback = {
                quitListener?.execute(1)
                dialog.dismiss()
            },
            X = 0.96f
        )


    }

    /**
     * Same flow as the first option, but passes 2, so a single IntegerCallback can tell the two
     * choices apart.
     */
    private fun showDialogQuitExamSecondOptionClick(
        quitListener: IntegerCallback?,
        dialog: AlertDialog,
        tvQuitPracticeSecondOption: View?
    ) {
        AnimationHelper.scaleAnimation(
            view = tvQuitPracticeSecondOption,
            voidCallback = {
                quitListener?.execute(2)
                dialog.dismiss()
            },
            X = 0.96f
        )
    }

    /**
     * Only forwards to dismissListener. With a null listener the dismissal is silently ignored.
     */
    private fun showDialogQuitExamDismissed(dismissListener: VoidCallback?, dialogInterface: DialogInterface?) {
        dismissListener?.execute()
    }

    // Maps a practice kind id to its skill type; unknown ids give an empty string.
    fun geTypeTopikFromIdKind(idKind: String) = when (idKind) {
        "110001", "110002",
        "110003", "110004",
        "110005", "110006",
        "110007", "110008"
        -> "listen"

        "120001", "120002",
        "120003", "120004",
        "120005", "120006",
        "120007",
        -> "read"

        "210001", "210002",
        "210003", "210004",
        "210005", "210006",
        "210007"
        -> "listen"

        "220001",
        "220002", "220003",
        "220004", "220005",
        "220006", "220007",
        "220008",
        -> "read"

        "230001",
        "230002",
        "230003",

        -> "write"
        else -> ""
    }
    /**
     * Covers exactly the listen and read ids from geTypeTopikFromIdKind, and the id cases must
     * stay in step with getIconRecommendPracticeFromID. The write ids (230001–230003) have no case
     * here and fall to ic_fill_empty. The return is nullable because ContextCompat.getDrawable can
     * return null.
     */
    fun getIconWhiteRecommendPracticeFromID(context: Context, id: String): Drawable? {
        // The drawable name follows the id, for example "110003" gives ic_listen_white_1_3 and
        // "220008" gives ic_read_white_2_8.
        return when (id) {
            "110001" -> {
                ContextCompat.getDrawable(context, R.drawable.ic_listen_white_1_1)
            }
            "110002" -> {
                ContextCompat.getDrawable(context, R.drawable.ic_listen_white_1_2)
            }
            "110003" -> {
                ContextCompat.getDrawable(context, R.drawable.ic_listen_white_1_3)
            }
            "110004" -> {
                ContextCompat.getDrawable(context, R.drawable.ic_listen_white_1_4)
            }
            "110005" -> {
                ContextCompat.getDrawable(context, R.drawable.ic_listen_white_1_5)
            }
            "110006" -> {
                ContextCompat.getDrawable(context, R.drawable.ic_listen_white_1_6)
            }
            "110007" -> {
                ContextCompat.getDrawable(context, R.drawable.ic_listen_white_1_7)
            }
            "110008" -> {
                ContextCompat.getDrawable(context, R.drawable.ic_listen_white_1_8)
            }


            "120001" -> {
                ContextCompat.getDrawable(context, R.drawable.ic_read_white_1_1)
            }
            "120002" -> {
                ContextCompat.getDrawable(context, R.drawable.ic_read_white_1_2)
            }
            "120003" -> {
                ContextCompat.getDrawable(context, R.drawable.ic_read_white_1_3)
            }
            "120004" -> {
                ContextCompat.getDrawable(context, R.drawable.ic_read_white_1_4)
            }
            "120005" -> {
                ContextCompat.getDrawable(context, R.drawable.ic_read_white_1_5)
            }
            "120006" -> {
                ContextCompat.getDrawable(context, R.drawable.ic_read_white_1_6)
            }
            "120007" -> {
                ContextCompat.getDrawable(context, R.drawable.ic_read_white_1_7)
            }


            "210001" -> {
                ContextCompat.getDrawable(context, R.drawable.ic_listen_white_2_1)

            }
            "210002" -> {
                ContextCompat.getDrawable(context, R.drawable.ic_listen_white_2_2)

            }
            "210003" -> {
                ContextCompat.getDrawable(context, R.drawable.ic_listen_white_2_3)

            }
            "210004" -> {
                ContextCompat.getDrawable(context, R.drawable.ic_listen_white_2_4)

            }
            "210005" -> {
                ContextCompat.getDrawable(context, R.drawable.ic_listen_white_2_5)

            }
            "210006" -> {
                ContextCompat.getDrawable(context, R.drawable.ic_listen_white_2_6)

            }
            "210007" -> {
                ContextCompat.getDrawable(context, R.drawable.ic_listen_white_2_7)

            }


            "220001" -> {
                ContextCompat.getDrawable(context, R.drawable.ic_read_white_2_1)

            }
            "220002" -> {
                ContextCompat.getDrawable(context, R.drawable.ic_read_white_2_2)

            }
            "220003" -> {
                ContextCompat.getDrawable(context, R.drawable.ic_read_white_2_3)

            }
            "220004" -> {
                ContextCompat.getDrawable(context, R.drawable.ic_read_white_2_4)

            }
            "220005" -> {
                ContextCompat.getDrawable(context, R.drawable.ic_read_white_2_5)

            }
            "220006" -> {
                ContextCompat.getDrawable(context, R.drawable.ic_read_white_2_6)

            }
            "220007" -> {
                ContextCompat.getDrawable(context, R.drawable.ic_read_white_2_7)

            }
            "220008" -> {
                ContextCompat.getDrawable(context, R.drawable.ic_read_white_2_8)

            }


            else -> {
                // Reached by the write ids, by any unknown id, and by the empty string that
                // geTypeTopikFromIdKind returns for unknown kinds, so callers still get an icon
                // rather than a missing case.
                ContextCompat.getDrawable(context, R.drawable.ic_fill_empty)
            }
        }
    }

    /**
     * Non-white counterpart of getIconWhiteRecommendPracticeFromID, with the same id set and the
     * same ic_fill_empty fallback. Adding an id to one function without the other leaves it
     * showing the fallback in one of the two styles.
     */
    fun getIconRecommendPracticeFromID(context: Context, id: String): Drawable? {

        return when (id) {
            "110001" -> {
                ContextCompat.getDrawable(context, R.drawable.ic_listen_1_1)
            }
            "110002" -> {
                ContextCompat.getDrawable(context, R.drawable.ic_listen_1_2)
            }
            "110003" -> {
                ContextCompat.getDrawable(context, R.drawable.ic_listen_1_3)
            }
            "110004" -> {
                ContextCompat.getDrawable(context, R.drawable.ic_listen_1_4)
            }
            "110005" -> {
                ContextCompat.getDrawable(context, R.drawable.ic_listen_1_5)
            }
            "110006" -> {
                ContextCompat.getDrawable(context, R.drawable.ic_listen_1_6)
            }
            "110007" -> {
                ContextCompat.getDrawable(context, R.drawable.ic_listen_1_7)
            }
            "110008" -> {
                ContextCompat.getDrawable(context, R.drawable.ic_listen_1_8)
            }


            "120001" -> {
                ContextCompat.getDrawable(context, R.drawable.ic_read_1_1)
            }
            "120002" -> {
                ContextCompat.getDrawable(context, R.drawable.ic_read_1_2)
            }
            "120003" -> {
                ContextCompat.getDrawable(context, R.drawable.ic_read_1_3)
            }
            "120004" -> {
                ContextCompat.getDrawable(context, R.drawable.ic_read_1_4)
            }
            "120005" -> {
                ContextCompat.getDrawable(context, R.drawable.ic_read_1_5)
            }
            "120006" -> {
                ContextCompat.getDrawable(context, R.drawable.ic_read_1_6)
            }
            "120007" -> {
                ContextCompat.getDrawable(context, R.drawable.ic_read_1_7)
            }


            "210001" -> {
                ContextCompat.getDrawable(context, R.drawable.ic_listen_2_1)

            }
            "210002" -> {
                ContextCompat.getDrawable(context, R.drawable.ic_listen_2_2)

            }
            "210003" -> {
                ContextCompat.getDrawable(context, R.drawable.ic_listen_2_3)

            }
            "210004" -> {
                ContextCompat.getDrawable(context, R.drawable.ic_listen_2_4)

            }
            "210005" -> {
                ContextCompat.getDrawable(context, R.drawable.ic_listen_2_5)

            }
            "210006" -> {
                ContextCompat.getDrawable(context, R.drawable.ic_listen_2_6)

            }
            "210007" -> {
                ContextCompat.getDrawable(context, R.drawable.ic_listen_2_6)

            }


            "220001" -> {
                ContextCompat.getDrawable(context, R.drawable.ic_read_2_1)

            }
            "220002" -> {
                ContextCompat.getDrawable(context, R.drawable.ic_read_2_2)

            }
            "220003" -> {
                ContextCompat.getDrawable(context, R.drawable.ic_read_2_3)

            }
            "220004" -> {
                ContextCompat.getDrawable(context, R.drawable.ic_read_2_4)

            }
            "220005" -> {
                ContextCompat.getDrawable(context, R.drawable.ic_read_2_5)

            }
            "220006" -> {
                ContextCompat.getDrawable(context, R.drawable.ic_read_2_6)

            }
            "220007" -> {
                ContextCompat.getDrawable(context, R.drawable.ic_read_2_7)

            }
            "220008" -> {
                ContextCompat.getDrawable(context, R.drawable.ic_read_2_8)

            }


            else -> {
                // Write ids and unknown ids end here, the same as in the white variant.
                ContextCompat.getDrawable(context, R.drawable.ic_fill_empty)
            }
        }
    }


}
