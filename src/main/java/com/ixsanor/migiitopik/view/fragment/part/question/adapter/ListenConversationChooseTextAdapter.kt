/*
 * Declares an empty adapter class alongside the choice adapters.
 */
package com.ixsanor.migiitopik.view.fragment.part.question.adapter

class ListenConversationChooseTextAdapter
