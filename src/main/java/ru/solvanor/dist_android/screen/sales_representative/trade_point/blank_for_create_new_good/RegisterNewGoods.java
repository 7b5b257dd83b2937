/*
 * Shows a form for registering a new product, prefilled with a scanned code and sale point taken
 * from the launching intent, and hands the entered data to RegisterNewGoodsPresenter to store. The
 * spinner choice sets selectionType, and selectionType picks which fields the add button checks
 * and whether a count is read. The presenter reports back through successCreateGood, which
 * finishes the screen with RESULT_OK on code 100. The presenter is created in onCreate and must be
 * destroyed in onDestroy, because it holds an open database instance.
 */
package ru.solvanor.dist_android.screen.sales_representative.trade_point.blank_for_create_new_good;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import ru.solvanor.dist_android.R;
import ru.solvanor.dist_android.entity.sale_point.SalePointModel;
import ru.solvanor.dist_android.entity.user_model.TokenUser;
import ru.solvanor.dist_android.screen.offline.scan_offline.ScanOffline;

public class RegisterNewGoods extends AppCompatActivity implements RegisterNewGoodsView {

    private RegisterNewGoodsPresenter presenter;
    /**
     * codeGood holds the scanned code from the intent; device and sim are the spinner labels, and
     * the selection listener compares the chosen item against device.
     */
    private String codeGood, device = "Девайс", sim = "Сим-карта";
    /**
     * Stays empty until the spinner reports a selection; any value other than "Sim", the empty
     * start value included, takes the device validation branch.
     */
    private String selectionType = "";
    private SalePointModel salePointModel;
    /**
     * Spinner items in display order, with device at position 0 and sim at position 1.
     */
    private List<String> dominateList = new ArrayList<>();
    /**
     * Read from the stored token and narrowed to int when passed to the presenter.
     */
    private long userId;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.title_toolbar)
    TextView titleToolbar;
    @BindView(R.id.et_register_new_good_name)
    EditText nameG;
    @BindView(R.id.et_register_new_good_code)
    EditText codeG;
    @BindView(R.id.et_register_new_good_model)
    EditText modelG;
    @BindView(R.id.sp_register_new_good_type)
    Spinner typeG;
    @BindView(R.id.et_register_new_good_note)
    EditText noteG;
    @BindView(R.id.btn_register_new_good_btn_add)
    TextView btnAddGood;
    @BindView(R.id.tv_register_new_good_name_required)
    TextView name_required;
    @BindView(R.id.tv_register_new_good_code_required)
    TextView code_required;
    @BindView(R.id.tv_register_new_good_model_required)
    TextView model_required;
    @BindView(R.id.tv_register_new_good_note_required)
    TextView note_required;
    @BindView(R.id.tv_register_new_good_count_device_required)
    TextView count_required;
    @BindView(R.id.et_register_new_good_count_device)
    EditText counteET;
    @BindView(R.id.ll_register_new_good_count_device_required)
    LinearLayout llCountView;
    @BindView(R.id.ll_register_new_good_model_required)
    LinearLayout llModelView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.register_new_googds);
        // Binding has to follow setContentView, because the bound views are looked up in the
        // layout set just before it.
        ButterKnife.bind(this);
        // The title is emptied so that only the custom titleToolbar text shows in the bar.
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        //Включаем кнопку «назад» на экшен баре
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        titleToolbar.setText("Добавть товар");
        // The presenter opens its database instance here; onDestroy closes it.
        presenter = new RegisterNewGoodsPresenter(this, this);
        //Получение кода с прошлой формы Scan
        codeGood = getIntent().getExtras().getString("getcodeFromSCAN");
        //Получение торговой точки с этой прошлой формы Scan
        salePointModel = (SalePointModel) getIntent().getExtras().get("salePointFromSCAN");
        // Needs a stored token that carries a user; its id is later stored as the agent id.
        userId = TokenUser.getToken(this).getUser().getId();
        //Заполняем список для спинера
        dominateList.add(device);
        dominateList.add(sim);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, dominateList);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        typeG.setAdapter(adapter);
        typeG.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Only the device label counts as a device; any other item is handled as a SIM.
                if (typeG.getSelectedItem().equals(device)) {
                    selectionType = "Device";
                    nameG.setText(device);
                    llCountView.setVisibility(View.VISIBLE);
                    llModelView.setVisibility(View.VISIBLE);
                } else {
                    // Clearing the model for a SIM makes the empty-to-null check send model as
                    // null, and the model and count rows are hidden as well.
                    modelG.setText("");
                    selectionType = "Sim";
                    nameG.setText("C\u0438\u043c \u043a\u0430\u0440\u0442\u0430");
                    llCountView.setVisibility(View.GONE);
                    llModelView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // Fills the code field with the scanned value once the listener is attached.
        codeG.setText(codeGood);
        btnAddGood.setOnClickListener(view -> {
            // Taken at click time and stored as the record's load date.
            Date currentTime = Calendar.getInstance().getTime();
            // The SIM branch checks only name, then code, and always sends a count of 1.
            if (Objects.equals(selectionType, "Sim")) {
                if (Objects.equals(nameG.getText().toString().trim(), "")) {
                    name_required.setVisibility(View.VISIBLE);
                    Toast.makeText(this, getString(R.string.enter_the_name),
                            Toast.LENGTH_LONG).show();
                } else if (Objects.equals(codeG.getText().toString().trim(), "")) {
                    code_required.setVisibility(View.VISIBLE);
                    Toast.makeText(this, "Введите код продукта!",
                            Toast.LENGTH_LONG).show();
                } else {
                    // An empty model is sent as null, so a SIM never stores an empty model string.
                    presenter.createNewGood(nameG.getText().toString().trim(), codeGood,
                            Objects.equals(modelG.getText().toString().trim(), "") ? null : modelG.getText().toString().trim()
                            , selectionType, noteG.getText().toString().trim(), 1,currentTime, (int) userId);
                }
            } else {
                // The device branch checks name, model, code, note and count in that order and
                // stops at the first empty one; an empty note only shows its marker and gives no
                // toast.
                if (Objects.equals(nameG.getText().toString().trim(), "")) {
                    name_required.setVisibility(View.VISIBLE);
                    Toast.makeText(this, getString(R.string.enter_the_name),
                            Toast.LENGTH_LONG).show();
                } else if (Objects.equals(modelG.getText().toString().trim(), "")) {
                    model_required.setVisibility(View.VISIBLE);
                    Toast.makeText(this, "Введите модель продукта!",
                            Toast.LENGTH_LONG).show();
                } else if (Objects.equals(codeG.getText().toString().trim(), "")) {
                    code_required.setVisibility(View.VISIBLE);
                    Toast.makeText(this, "Введите код продукта!",
                            Toast.LENGTH_LONG).show();
                } else if (Objects.equals(noteG.getText().toString().trim(), "")) {
                    note_required.setVisibility(View.VISIBLE);
                } else if (Objects.equals(counteET.getText().toString().trim(), "")) {
                    Toast.makeText(this, "Введите количество продукта!",
                            Toast.LENGTH_LONG).show();
                    count_required.setVisibility(View.VISIBLE);
                } else {
                    // The count text is parsed trimmed; text that is not a number in int range is
                    // flagged like an empty count.
                    int count;
                    try {
                        // For example, " 3 " parses to 3. The texts "0" and "-2" also parse and
                        // are passed on unchanged.
                        count = Integer.parseInt(counteET.getText().toString().trim());
                    } catch (NumberFormatException e) {
                        Toast.makeText(this, "Введите количество продукта!",
                                Toast.LENGTH_LONG).show();
                        count_required.setVisibility(View.VISIBLE);
                        // Returning leaves the click handler, so the presenter is not called.
                        return;
                    }
                    presenter.createNewGood(nameG.getText().toString().trim(), codeGood,
                            Objects.equals(modelG.getText().toString().trim(), "") ? null : modelG.getText().toString().trim()
                            , selectionType, noteG.getText().toString().trim(), count,currentTime, (int) userId);
                }
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow is handled like the back button.
        if (item.getItemId() == android.R.id.home) {
            // Обработка нажатия
            onBackPressed();
        }
        // Returns true for every item, so all menu selections are consumed here.
        return true;
    }

    @Override
    public void successCreateGood(int responseCode) {
        // Code 100 means the record was created; RegisterNewGoodsPresenter sends 100 after it
        // commits.
        if (responseCode == 100) {
            // Tells the launching screen that a product was added before this screen closes.
            setResult(RESULT_OK, new Intent(this, ScanOffline.class));
            finish();
        } else {
            Toast.makeText(this, "Не возможно создать товар, попробуйте по поже!",
                    Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onDestroy() {
        // Closes the presenter's database instance before the activity is torn down.
        presenter.onDestroy();
        super.onDestroy();
    }
}
