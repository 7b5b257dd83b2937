/*
 * Keeps the chosen birth date in birthDate, which only the picker's callback sets. On next it
 * formats the date as text and asks isAdult whether eighteen years have passed, then hands both to
 * joinCommandInterface.onClickNext. Without a date, a toast asks for one and nothing is sent.
 */
package ru.solvanor.dist_android.screen.login.fragment;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import ru.solvanor.dist_android.databinding.FragDateBirthBinding;
import ru.solvanor.dist_android.screen.login.JoinCommandInterface;

/**
 * First step of joining the team: the user picks the birth date in date_block, and next_button
 * hands it on with whether the user is of age (18 or older today), which decides the next form.
 */
public class LoginDateBirthFrag extends Fragment {

    private static final int ADULT_AGE = 18;

    private JoinCommandInterface joinCommandInterface;
    private FragDateBirthBinding binding;
    /**
     * Null until a date is picked; onClickNext relies on this to detect that no choice was made.
     */
    private Calendar birthDate;

    public LoginDateBirthFrag() {
    }

    public LoginDateBirthFrag(JoinCommandInterface joinCommandInterface) {
        this.joinCommandInterface = joinCommandInterface;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // A fragment recreated by the system comes back through the empty constructor.
        if (joinCommandInterface == null && context instanceof JoinCommandInterface) {
            joinCommandInterface = (JoinCommandInterface) context;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragDateBirthBinding.inflate(inflater, container, false);
        binding.dateBlock.setOnClickListener(v -> showDatePicker());
        binding.nextButton.setOnClickListener(v -> onClickNext());
        return binding.getRoot();
    }

    private void showDatePicker() {
        // Reopening the picker starts from the last chosen date, or from today the first time.
        Calendar shown = birthDate != null ? birthDate : Calendar.getInstance();
        DatePickerDialog datePickerDialog = new DatePickerDialog(requireContext(), (view, year, month, dayOfMonth) -> {
            birthDate = Calendar.getInstance();
            // clear() zeroes the time fields, so the date is midnight; the month is zero-based
            // both in the callback and in set, so it passes through unchanged.
            birthDate.clear();
            birthDate.set(year, month, dayOfMonth);
            binding.dateTv.setText(new SimpleDateFormat("dd.MM.yyyy", Locale.getDefault()).format(birthDate.getTime()));
        }, shown.get(Calendar.YEAR), shown.get(Calendar.MONTH), shown.get(Calendar.DAY_OF_MONTH));
        // Dates after the current moment cannot be picked.
        datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        datePickerDialog.show();
    }

    private void onClickNext() {
        if (birthDate == null) {
            Toast.makeText(getContext(), "Выберите дату рождения", Toast.LENGTH_SHORT).show();
            return;
        }
        // Because the time is midnight, the sent text always ends in T00:00:00, for example
        // 2000-03-05T00:00:00 for the fifth of March 2000.
        String date = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault()).format(birthDate.getTime());
        joinCommandInterface.onClickNext(isAdult(birthDate), date);
    }

    /**
     * True when the ADULT_AGE-th birthday is today or earlier.
     */
    private boolean isAdult(Calendar birthDate) {
        // Cloned so that adding years leaves the field untouched. Example: someone born on 10 May
        // of year Y gets adulthood at midnight on 10 May of Y+18, and from that midnight on the
        // result is true.
        Calendar adulthood = (Calendar) birthDate.clone();
        adulthood.add(Calendar.YEAR, ADULT_AGE);
        // !after counts the birthday itself as adult; for a 29 February birth, add moves the date
        // to 28 February when the target year has no 29th.
        return !adulthood.after(Calendar.getInstance());
    }
}
