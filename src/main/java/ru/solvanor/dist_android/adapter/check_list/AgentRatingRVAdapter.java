/*
 * Lists check-list questions as rating cards, each offering score buttons, plus one blank trailing
 * card. Binding a card sets the question on the layout, shows or hides the half-score button by
 * how many responses the question has, and wires each button to the holder's onClickBall. A tap
 * builds an Answers from the question's note and id and the tapped button's tag. It then reports
 * that answer with the card position to the RatingBallClickListener set by the caller.
 */
package ru.solvanor.dist_android.adapter.check_list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import ru.solvanor.dist_android.R;
import ru.solvanor.dist_android.databinding.AgentRatingRecyclerItemBinding;
import ru.solvanor.dist_android.model.check_list.Answers;
import ru.solvanor.dist_android.model.check_list.ChecListQwetions;
import ru.solvanor.dist_android.view_model.check_list.RatingBallClickListener;

public class AgentRatingRVAdapter extends RecyclerView.Adapter<AgentRatingRVAdapter.AgentRatingVH> {

    private List<ChecListQwetions> list;
    private RatingBallClickListener clickListener;

    public AgentRatingRVAdapter(List<ChecListQwetions> list) {
        this.list = list;
    }

    public void setRatingBallClickListener(RatingBallClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @NonNull
    @Override
    public AgentRatingVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        AgentRatingRecyclerItemBinding itemBinding = DataBindingUtil.bind(LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.agent_rating_recycler_item, parent, false));
        return new AgentRatingVH(itemBinding);
    }

    @Override
    public void onBindViewHolder(AgentRatingVH holder, int position) {
        // Positions below the list size are real questions; the extra position added by
        // getItemCount has no question and only hides the score block. With three questions,
        // positions 0 to 2 are cards and 3 is blank.
        if (position < list.size()) {
            holder.binding.ballBlock.setVisibility(View.VISIBLE);
            ChecListQwetions checListQwetions = list.get(position);
            holder.binding.setCheckListQuetion(checListQwetions);
            if (checListQwetions.getQuetionsResponses() != null) {
                // Exactly two responses hides the half-score button; any other count shows it.
                // With no responses list, visibility is left as it was.
                if (checListQwetions.getQuetionsResponses().size() == 2) {
                    holder.binding.halfBall.setVisibility(View.GONE);
                    holder.binding.ballsBlock.setVisibility(View.VISIBLE);


                } else {
                    holder.binding.halfBall.setVisibility(View.VISIBLE);
                    holder.binding.ballsBlock.setVisibility(View.VISIBLE);
                }
            }
            holder.binding.halfBall.setOnClickListener(v -> {
                holder.onClickBall(holder.binding.halfBall, checListQwetions);
            });
            holder.binding.oneBall.setOnClickListener(v -> {
                holder.onClickBall(holder.binding.oneBall, checListQwetions);
            });
            holder.binding.zeroBall.setOnClickListener(v -> {
                holder.onClickBall(holder.binding.zeroBall, checListQwetions);
            });
            // The label number is position + 1, so the first card reads №1.
            holder.binding.pageNumber.setText("ОЦЕНКА №" + (position + 1));
        } else {
            holder.binding.ballBlock.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        // One more than the list, for the blank trailing card handled in onBindViewHolder.
        return list.size() + 1;
    }

    class AgentRatingVH extends RecyclerView.ViewHolder{
        AgentRatingRecyclerItemBinding binding;
        public AgentRatingVH(@NonNull AgentRatingRecyclerItemBinding itemView) {
            super(itemView.getRoot());
            binding = itemView;
        }

        private void onClickBall(LinearLayout view, ChecListQwetions checListQwetions) {
            if (clickListener != null) {
                // Position is read at tap time rather than captured at bind, so it follows later
                // moves; NO_POSITION means the holder is no longer laid out and the tap is
                // dropped.
                int position = getAdapterPosition();
                // The tapped view's tag becomes the answer value, so each score button needs a tag
                // in the layout.
                Answers answers = new Answers(checListQwetions.getNote(), checListQwetions.getId(),
                        view.getTag().toString());
                if (position != RecyclerView.NO_POSITION) {
                    clickListener.onRatingBallClickListener(position, answers);
                }
            }
        }
    }
}
