/*
 * Exposes one MobileAgentRating LiveData taken from CheckListRepository. init must run before
 * getCheclist, which returns null until then. Later init calls keep the first LiveData instead of
 * asking the repository again.
 */
package ru.solvanor.dist_android.view_model.check_list;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import ru.solvanor.dist_android.model.check_list.MobileAgentRating;
import ru.solvanor.dist_android.repository.CheckListRepository;

public class AgentRatingActivityViewModel extends ViewModel {
    private CheckListRepository repasitory;
    private MutableLiveData<MobileAgentRating> mutableLiveData;

    public void init(){
        if (mutableLiveData != null)
            return;
        repasitory = CheckListRepository.getInstance();
        mutableLiveData = repasitory.getMobileAgentRating();
    }

    public LiveData<MobileAgentRating> getCheclist(){
       return this.mutableLiveData;
    }

}
