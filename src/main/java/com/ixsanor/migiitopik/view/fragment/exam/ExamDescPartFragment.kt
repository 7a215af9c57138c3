/*
 * Shows the description page before an exam part. onCreate parses a JSON argument into
 * ObjectDesPartExam, and initUI then sets the title, subtitle and icon by practice type and builds
 * three ItemDesPartExam rows. The binding outlives view recreation and is detached from its old
 * parent, so the same view tree is reused. The start button plays a scale animation, then calls
 * startListener, which is set only through newInstance.
 */
package com.ixsanor.migiitopik.view.fragment.exam

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.ixsanor.migiitopik.R
import com.ixsanor.migiitopik.databinding.FragmentExamDescPartBinding
import com.ixsanor.migiitopik.model.exam.ObjectDesPartExam
import com.ixsanor.migiitopik.view.custom_view.theory.ItemDesPartExam
import com.ixsanor.migiitopik.view.fragment.BaseFragment
import com.ixsanor.migiitopik.viewmodel.listener.VoidCallback
import com.ixsanor.migiitopik.viewmodel.utils.AnimationHelper

class ExamDescPartFragment : BaseFragment() {
    private var binding: FragmentExamDescPartBinding? = null
    /**
     * Null when there are no arguments or the JSON is empty or malformed; initUI then stops right
     * after wiring the start button.
     */
    private var objectInfo: ObjectDesPartExam? = null
    private var visit = false
    /**
     * Kept only on this instance and not in the arguments, so a fragment the system recreates from
     * its arguments starts with it null.
     */
    internal var startListener: VoidCallback? = null

    private fun setListener(callback: VoidCallback?) {
        this.startListener = callback
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            // A missing key falls back to the empty string, which takes the same null path as
            // empty JSON.
            val data = requireArguments().getString("JSON_INFO", "")
            val result: ObjectDesPartExam? = if (data.isEmpty()) {
                null
            } else {
                try {
                    Gson().fromJson(
                        data, ObjectDesPartExam::class.java
                    )
                } catch (e: JsonSyntaxException) {
                    null
                }
            }

            objectInfo = result
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Reusing the binding means its root may still sit in the previous container, and
        // returning a view that already has a parent throws when the fragment adds it.
        if (binding == null) {
            binding = FragmentExamDescPartBinding.inflate(inflater, container, false)
        } else {
            (binding?.root?.parent as? ViewGroup)?.removeView(binding?.root)
        }
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initUI()
    }

    private fun initUI() {
        if (context == null) {
            return
        }

        binding!!.btnStart.background =
            ContextCompat.getDrawable(requireContext(), R.drawable.bg_green_30)

        binding!!.btnStart.setOnClickListener {
            AnimationHelper.scaleAnimation(it,
                object : VoidCallback {
                    override fun execute() {
                        startListener?.execute()
                    }
                }, 0.96f)
        }

        // The button listener is set before this return, so Start still works when the info could
        // not be parsed.
        val objectInfo = this.objectInfo ?: return
        Log.d("check_object_info", objectInfo.typePractice.toString())
        // 0 = listening, 1 = reading, 2 = writing
        when (objectInfo.typePractice) {
            0 -> {
                binding!!.tvTitle.text = getString(R.string.title_listening_practice)
                binding!!.tvTitle2.text = getString(R.string.title_des_listen)
                binding!!.ivKindPractice.setImageResource(R.drawable.ic_practice_listening)
            }

            1 -> {
                binding!!.tvTitle.text = getString(R.string.title_reading_practice)
                binding!!.tvTitle2.text = getString(R.string.title_des_read)
                binding!!.ivKindPractice.setImageResource(R.drawable.ic_practice_reading)
            }

            2 -> {
                binding!!.tvTitle.text = getString(R.string.title_writing_practice)
                binding!!.tvTitle2.text = getString(R.string.title_des_write)
                binding!!.ivKindPractice.setImageResource(R.drawable.ic_practice_writing)
            }
        }

        // Removes rows added by an earlier initUI run on the reused binding. Going from the last
        // index down keeps the indices still to visit valid, and children of other types stay.
        binding!!.linearDes.let { layout ->
            (layout.childCount - 1 downTo 0).filter { layout.getChildAt(it) is ItemDesPartExam }
                .forEach { layout.removeViewAt(it) }
        }
        // Row 0 holds labels, row 1 counts, row 2 time and scores. For typePractice 1 and
        // listNumber [3, 5], row 0 is the reading word, "양식 1", "양식 2", and row 1 is "8", "3",
        // "5".
        for (i in 0..2) {
            val data = arrayListOf<String>()
            when (i) {
                0 -> {
                    when (objectInfo.typePractice) {
                        0 -> {
                            data.add("듣다")
                        }

                        1 -> {
                            data.add("읽다")
                        }

                        2 -> {
                            data.add("쓰다")
                        }

                        else -> {}
                    }

                    val size = objectInfo.listNumber.size
                    if (size > 0) {
                        for (index in 0 until size) {
                            data.add(getName(index))
                        }
                    }
                }

                1 -> {
                    var sum = 0
                    objectInfo.listNumber.forEach {
                        sum += it
                        data.add(it.toString())
                    }
                    // The total goes first so it lines up with the practice-type word at the head
                    // of row 0.
                    data.add(0, sum.toString())
                }

                2 -> {
                    data.add("${objectInfo.timePart}'")
                    // %.0f rounds half up with no decimals, and the singular/plural choice uses
                    // the unrounded value. So 2.5 prints "3" with the plural string, while 0.5
                    // prints "1" with the singular one.
                    objectInfo.listScore.forEach {
                        data.add(
                            "${
                                String.format(
                                    "%.0f", it
                                )
                            } ${getString(if (it > 1f) R.string.points else R.string.point)}"
                        )
                    }
                }
            }

            val item = ItemDesPartExam(requireContext())
            // The row index tells the item which row layout it is, and the stored screen width is
            // used for sizing.
            item.setData(i, preferenceHelper.widthScreen, data)
            binding!!.linearDes.addView(item)
        }
    }

    fun checkVisit(): Boolean {
        return visit
    }

    fun setVisit(visit: Boolean) {
        this.visit = visit
    }

    companion object {
        /**
         * The JSON travels in the arguments bundle, while the listener is assigned directly on the
         * new instance.
         */
        fun newInstance(
            jsonObject: String,
            startListener: VoidCallback?
        ): ExamDescPartFragment {
            val bundle = Bundle()
            bundle.putString("JSON_INFO", jsonObject)

            val fragment = ExamDescPartFragment()
            fragment.arguments = bundle
            fragment.setListener(startListener)
            return fragment
        }
    }

    /**
     * Turns a 0-based position into the prefix plus its 1-based number; the cases 1 to 9 give the
     * same text as the else branch, e.g. pos 0 gives "양식 1".
     */
    private fun getName(pos: Int): String {
        return when (pos + 1) {
            1 -> {
                "양식 1"
            }

            2 -> {
                "양식 2"
            }

            3 -> {
                "양식 3"
            }

            4 -> {
                "양식 4"
            }

            5 -> {
                "양식 5"
            }

            6 -> {
                "양식 6"
            }

            7 -> {
                "양식 7"
            }

            8 -> {
                "양식 8"
            }

            9 -> {
                "양식 9"
            }

            else -> {
                "양식 ${pos + 1}"
            }
        }
    }
}
