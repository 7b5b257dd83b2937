/*
 * Callback that receives a question id and the Answers value chosen for it.
 */
package ru.solvanor.dist_android.view_model.check_list;

import ru.solvanor.dist_android.model.check_list.Answers;

public interface RatingBallClickListener {
    public void  onRatingBallClickListener(int questionId, Answers answerModel);
}
