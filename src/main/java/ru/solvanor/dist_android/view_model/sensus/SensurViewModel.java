/*
 * Holds competitor data fetched from a repository as LiveData and builds a fixed list of ten promo
 * entries for the view.
 */
package ru.solvanor.dist_android.view_model.sensus;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.ArrayList;

import ru.solvanor.dist_android.model.sensur.Competitors;
import ru.solvanor.dist_android.model.sensur.SensusPromo;
import ru.solvanor.dist_android.repository.SensurCompetitorRepository;

public class SensurViewModel extends ViewModel {

    private SensurCompetitorRepository repository;

    private MutableLiveData<Competitors> competitorsData;

    public void init(){
        // Returning early lets init be called repeatedly, for example on each view recreation,
        // without fetching again; getCompetitors returns null until init has run once.
        if(competitorsData != null){
            return;
        }
        repository = SensurCompetitorRepository.getInstance();
        competitorsData = repository.getCompetitors();
    }

    public LiveData<Competitors> getCompetitors(){
        return competitorsData;
    }


    public ArrayList<SensusPromo> getSensusPromo(){
        ArrayList<SensusPromo> list = new ArrayList<>();
        // Produces ten entries labelled "1" through "10", each created with false.
        for(int i=1; i<11;i++){
            list.add(new SensusPromo(String.valueOf(i), false));
        }
        return list;
    }
}
