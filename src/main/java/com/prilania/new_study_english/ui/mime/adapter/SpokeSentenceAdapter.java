/*
 * Lists spoken-practice sentences, one row each, with the English above the Chinese. A tap passes
 * that sentence's recording string to the play listener; the adapter neither plays nor changes
 * anything itself.
 */
package com.prilania.new_study_english.ui.mime.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.prilania.new_study_english.data.entity.SentenceEntity;
import com.sgdc.sjkmqylgj.R;

import java.util.List;

/**
 * Spoken-practice sentences, English above Chinese. A tap hands the sentence's recording on to be
 * played.
 */
public class SpokeSentenceAdapter extends RecyclerView.Adapter<SpokeSentenceAdapter.ViewHolder> {

    public interface OnPlayListener {
        void play(String recording);
    }

    /**
     * Held as given; if the caller changes this list, it must notify the adapter itself.
     */
    private final List<SentenceEntity> sentences;
    private final OnPlayListener listener;

    public SpokeSentenceAdapter(List<SentenceEntity> sentences, OnPlayListener listener) {
        this.sentences = sentences;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with the parent for layout parameters but not attached, as RecyclerView
        // attaches rows itself.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sentence, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        SentenceEntity sentence = sentences.get(position);
        holder.tvEnglish.setText(sentence.getEnglish());
        holder.tvChines.setText(sentence.getChinese());
        // The sentence captured at bind time is the one played; a recycled row gets a new listener
        // the next time it is bound.
        holder.itemView.setOnClickListener(v -> listener.play(sentence.getRecording()));
    }

    @Override
    public int getItemCount() {
        return sentences.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView tvEnglish;
        final TextView tvChines;

        ViewHolder(View itemView) {
            super(itemView);
            tvEnglish = itemView.findViewById(R.id.tv_english);
            tvChines = itemView.findViewById(R.id.tv_chines);
        }
    }
}
