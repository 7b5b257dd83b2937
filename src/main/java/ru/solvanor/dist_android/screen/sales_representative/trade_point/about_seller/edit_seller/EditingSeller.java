/*
 * Runs one form for either creating or editing a seller: a "seller" extra in the launching intent
 * switches to edit mode and fills the form, and its absence switches to create mode. The save
 * button collects the fields into a new SellerModel, packs the main motivation number and any
 * extra phone rows into one newline-separated text, and passes the model to
 * EditingSellerPresenter. The presenter reports back through the EditingSellerView callbacks with
 * a picked date, the updated seller, the new seller's key, loading state or an error message.
 * After a create, the flow continues in EditingTradePoint, and its result closes this screen.
 */
package ru.solvanor.dist_android.screen.sales_representative.trade_point.about_seller.edit_seller;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.InputType;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import br.com.sapereaude.maskedEditText.MaskedEditText;

import butterknife.BindDrawable;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import ru.solvanor.dist_android.DateParser;
import ru.solvanor.dist_android.R;
import ru.solvanor.dist_android.dialog.CustomProgressFragmentDialog;
import ru.solvanor.dist_android.entity.sale_point.SellerModel;
import ru.solvanor.dist_android.screen.sales_representative.trade_point.about_trade_point.edit_trade_point.EditingTradePoint;

public class EditingSeller extends AppCompatActivity implements
        View.OnClickListener, EditingSellerView {


  @BindView(R.id.toolbar_subtitle)
  Toolbar toolbar;
  @BindView(R.id.title_toolbar_subtitle)
  TextView titleToolbar;
  @BindView(R.id.subtitle_toolbar_subtitle)
  TextView secondTitleToolbar;

  @BindView(R.id.et_editing_seller_surname)
  EditText etSurName;
  @BindView(R.id.et_editing_seller_first_name)
  EditText etName;
  @BindView(R.id.et_editing_seller_last_name)
  EditText etMiddleName;
  @BindView(R.id.tv_editing_seller_sex)
  TextView tvGenderType;
  @BindView(R.id.et_editing_seller_inn)
  EditText etPersonalNumber;
  @BindView(R.id.et_editing_seller_dob)
  TextView etDateOfBirth;
  /**
   * The main motivation number; together with etPhoneOwner it forms the first "number - owner"
   * line of the packed text.
   */
  @BindView(R.id.et_edit_trade_point_phone_number)
  MaskedEditText etNumberOfMotivation;
  @BindView(R.id.et_editing_seller_phone_number)
  MaskedEditText etPhoneNumber;
  @BindView(R.id.et_phone_owner)
  EditText etPhoneOwner;
  @BindView(R.id.btn_editing_seller_save)
  TextView btnSave;
  @BindView(R.id.iv_add_more)
  ImageView addMorePhone;
  /**
   * Holds the main phone row followed by the added rows; save reads the added rows from child
   * index 1 onward and expects each one to be phone, owner, remove icon in that order.
   */
  @BindView(R.id.phone_general_layout)
  LinearLayout phoneGeneralLayout;
  @BindView(R.id.check_number_for_all_field)
  CheckBox numberForAllField;
  @BindString(R.string.about_trade_point_customer)
  String textTitleCustomer;
  @BindString(R.string.title_edit)
  String textTitle;
  @BindDrawable(R.drawable.ic_clear_black_24dp)
  Drawable minus;
  private CustomProgressFragmentDialog customProgressFragmentDialog;
  EditingSellerPresenter editingSellerPresenter;
  SellerModel customer;
  RadioGroup radioGroup;
  /**
   * True means male: changeSex(true) is wired to the male label and button, and the value is
   * copied into the model's sex on save.
   */
  boolean genderTypeInBoolean = true;
  AlertDialog alertDialog;
  RadioButton male, female;
  //id выбранной радиокнопки пола
  int position;
  /**
   * Chooses between presenter.createSeller and presenter.editSeller when the save button is
   * pressed.
   */
  private boolean isCreateOperation;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_editing_seller);
    // Binding must run before any annotated field is read below, otherwise every view reference is
    // still null.
    ButterKnife.bind(this);
    // A present "seller" extra means edit mode. Its sex is copied first so the gender dialog opens
    // with the right button checked.
    customer = (SellerModel) getIntent().getSerializableExtra("seller");
    if (customer != null) {
      isCreateOperation = false;
      genderTypeInBoolean = customer.isSex();
      titleToolbar.setText(textTitle);
      fillFormForChange(customer);
    } else {
      Toast.makeText(this, "Сначала создайте продавца", Toast.LENGTH_SHORT).show();
      titleToolbar.setText("Создание продавца");
      tvGenderType.setText(getString(R.string.select));
      isCreateOperation = true;
      // The shared-number checkbox is shown only when creating; its state is sent with
      // createSeller and later decides the "generalNumber" extra.
      numberForAllField.setVisibility(View.VISIBLE);
    }

    toolbar.setTitle("");
    setSupportActionBar(toolbar);
    // getSupportActionBar returns the toolbar only after setSupportActionBar above, so this call
    // must stay after it.
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);

    secondTitleToolbar.setText(textTitleCustomer);

    btnSave.setOnClickListener(this);
    tvGenderType.setOnClickListener(this);
    etDateOfBirth.setOnClickListener(this);
    addMorePhone.setOnClickListener(this);
    customProgressFragmentDialog = new CustomProgressFragmentDialog(this);
    // The presenter is created last, but a click before this line cannot reach it because
    // listeners only fire after onCreate returns.
    editingSellerPresenter = new EditingSellerPresenter(this, this);

  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case android.R.id.home:
        onBackPressed();
        break;
    }
    return true;
  }

  /**
   * Builds a new dialog on each call. The male and female buttons are set from
   * genderTypeInBoolean, and both the labels and the buttons call changeSex, which updates the
   * form and closes the dialog.
   */
  private void openDialogChoose() {
    View dialogView = null;
    LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    if (inflater != null) {
      dialogView = inflater.inflate(R.layout.dialog_sex, (ViewGroup) findViewById(R.id.dialog_sex));
    }
    AlertDialog.Builder dialogChoose = new AlertDialog.Builder(this);
    dialogChoose.setView(dialogView);
    dialogChoose.setCancelable(true);
    alertDialog = dialogChoose.create();
    alertDialog.show();

    // The radio views are looked up only after show(), on the inflated view that was passed to the
    // builder.
    male = dialogView.findViewById(R.id.rb_dialog_sex_male);
    female = dialogView.findViewById(R.id.rb_dialog_sex_female);
    TextView textMale = dialogView.findViewById(R.id.dialog_sex_male);
    TextView textFemale = dialogView.findViewById(R.id.dialog_sex_female);
    radioGroup = dialogView.findViewById(R.id.rg_dialog_sex);
    radioGroup.check(position);

    if (genderTypeInBoolean) {
      male.setChecked(true);
      female.setChecked(false);
    } else {
      female.setChecked(true);
      male.setChecked(false);
    }

    textMale.setOnClickListener(v -> changeSex(true));
    textFemale.setOnClickListener(v -> changeSex(false));
    male.setOnClickListener(v -> changeSex(true));
    female.setOnClickListener(v -> changeSex(false));
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.tv_editing_seller_sex:
        openDialogChoose();
        break;
      case R.id.et_editing_seller_dob:
        editingSellerPresenter.dialogDatePicker(this);
        break;

      // Appends an editable row made of a masked phone field, an owner field and a remove icon.
      // The save loop reads children 0 and 1 by position, so the order of the addView calls
      // matters.
      case R.id.iv_add_more: {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        LinearLayout linearLayout = new LinearLayout(this);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.setLayoutParams(params);

        // The mask gives the field a fixed leading "0" and treats each "*" as an input slot, which
        // leaves room for nine typed characters.
        com.github.pinball83.maskededittext.MaskedEditText phoneNumber = new com.github.pinball83.maskededittext.MaskedEditText.Builder(this)
                .mask("0*********")
                .notMaskedSymbol("*").build();
        phoneNumber.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        phoneNumber.setInputType(InputType.TYPE_CLASS_PHONE);
        phoneNumber.setTextSize(16);

        LinearLayout.LayoutParams paramPhoneNumber = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, 1.5f);
        phoneNumber.setLayoutParams(paramPhoneNumber);
        linearLayout.addView(phoneNumber);

        EditText owner = new EditText(this);

        LinearLayout.LayoutParams paramOwner = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
        owner.setLayoutParams(paramOwner);
        owner.setHint(getString(R.string.name_of_customer));
        owner.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        owner.setTextSize(16);
        linearLayout.addView(owner);
        ImageView imageView = new ImageView(this);
        imageView.setImageDrawable(minus);

        LinearLayout.LayoutParams paramImageView = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        // Converts 16dp to pixels at the screen density; for example, at density 2.0 this gives 32
        // px on each side of the icon.
        int px256to16dp = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        paramImageView.setMarginStart(px256to16dp);
        paramImageView.setMarginEnd(px256to16dp);
        imageView.setLayoutParams(paramImageView);
        linearLayout.addView(imageView);
        // Removes the whole row from phoneGeneralLayout, so save no longer sees it among the
        // children it reads.
        imageView.setOnClickListener(v1 -> {
          linearLayout.removeView(phoneNumber);
          linearLayout.removeView(owner);
          linearLayout.removeView(imageView);
          phoneGeneralLayout.removeView(linearLayout);
        });
        phoneGeneralLayout.addView(linearLayout);
        break;
      }

      // Builds a fresh model from the form. In edit mode, fields the form does not show are copied
      // from the loaded seller further down.
      case R.id.btn_editing_seller_save: {
        SellerModel model = new SellerModel();
        model.setName(etName.getText().toString().trim());
        model.setMiddleName(etMiddleName.getText().toString().trim());
        model.setSurName(etSurName.getText().toString().trim());
        model.setPersonalPhone(etPhoneNumber.getText().toString().trim());
        model.setWorkPhone(etPhoneNumber.getText().toString().trim());
        model.setSex(genderTypeInBoolean);
        model.setPersonalNumber(etPersonalNumber.getText().toString().trim());
        // When the main field holds exactly "0777777777", the stored motivation text is empty and
        // every added row is ignored.
        if (!etNumberOfMotivation.getText().toString().trim().equals("0777777777")) {
          StringBuilder numbers;
          // An empty owner is replaced by the placeholder "Неизвестно" followed by a space. For
          // example, main 0555123456 with no owner plus one row 0700111222 / "Shop" gives
          // "0555123456 - Неизвестно \n0700111222 - Shop\n".
          if (etPhoneOwner.getText().toString().isEmpty()) {
            numbers = new StringBuilder(etNumberOfMotivation.getText().toString() + " - " + "Неизвестно" + " \n");
          } else {
            numbers = new StringBuilder(etNumberOfMotivation.getText().toString() + " - " + etPhoneOwner.getText().toString() + "\n");
          }
          if (phoneGeneralLayout.getChildCount() > 1) {
            // Starts at index 1 because child 0 is the main row whose values were already taken
            // from etNumberOfMotivation and etPhoneOwner.
            for (int i = 1; i < phoneGeneralLayout.getChildCount(); i++) {
              LinearLayout linearLayout = (LinearLayout) phoneGeneralLayout.getChildAt(i);
              com.github.pinball83.maskededittext.MaskedEditText eT1 = (com.github.pinball83.maskededittext.MaskedEditText) linearLayout.getChildAt(0);
              EditText eText1 = (EditText) linearLayout.getChildAt(1);
              if (eText1.getText().toString().isEmpty()) {
                numbers.append(eT1.getText().toString()).append(" - ").append("Неизвестно").append(" \n");
              } else {
                numbers.append(eT1.getText().toString()).append(" - ").append(eText1.getText().toString()).append("\n");
              }
            }
          }
          model.setMotivationalNumber(numbers.toString());
        } else {
          model.setMotivationalNumber("");
        }
        try {
          // An empty or unparseable date, such as when no date was ever picked, throws
          // ParseException and is stored as null.
          model.setBirthDay(convertDate(etDateOfBirth.getText().toString()));
        } catch (java.text.ParseException e) {
          model.setBirthDay(null);
        }
        // Create sends the shared-number checkbox. Edit copies id and primary key from the loaded
        // seller so the update targets the same record, and keeps what the form does not show.
        if (isCreateOperation)
          editingSellerPresenter.createSeller(model, numberForAllField.isChecked());
        else {
          model.setId(customer.getId());
          model.setPrimaryKey(customer.getPrimaryKey());
          model.setWorkPhone(customer.getWorkPhone());
          model.setBoss(customer.isBoss());
          model.setActive(customer.isActive());
          editingSellerPresenter.editSeller(model.getId(), model);
        }
        break;
      }
    }

  }

  @Override
  public void successEditSeller(SellerModel answer) {
    Intent intent = new Intent();
    intent.putExtra("seller", answer);
    setResult(RESULT_OK, intent);
    finish();
  }

  @Override
  public void responseDate(String date) {
    etDateOfBirth.setText(date);
  }

  @Override
  public void setResponseCreateSeller(SellerModel sellerModel, String sellerPK) {
    Intent intent = new Intent(EditingSeller.this, EditingTradePoint.class);
    intent.putExtra("sellerPK", sellerPK);
    if (numberForAllField.isChecked())
      intent.putExtra("generalNumber", etPhoneNumber.getRawText().trim());
    else {
      intent.putExtra("generalNumber", "ignor");
    }
    startActivityForResult(intent, 100);
  }

  /**
   * Writes the normalised phone and motivation values back into the passed model, which here is
   * the activity's own customer object, so that object itself changes as well as the form.
   */
  private void fillFormForChange(SellerModel response) {
    etName.setText(response.getName());
    etSurName.setText(response.getSurName());
    etMiddleName.setText(response.getMiddleName());
    etPersonalNumber.setText(response.getPersonalNumber());
    // For example, "+996555123456" loses "+996" and becomes "555123456"; a value such as
    // "0555123456" instead loses its first "0". Each step runs at most once.
    String prefixCountry = "996";
    if (response.getPersonalPhone().startsWith("+" + prefixCountry)) {
      response.setPersonalPhone(response.getPersonalPhone().substring(("+" + prefixCountry).length()));
    }
    if (response.getPersonalPhone().startsWith("0")) {
      response.setPersonalPhone(response.getPersonalPhone().replaceFirst("0", ""));
    }
    etPhoneNumber.setText(response.getPersonalPhone());
    if (response.isSex()) {
      tvGenderType.setText(R.string.sex_male);
      genderTypeInBoolean = response.isSex();
    } else {
      tvGenderType.setText(R.string.sex_female);
      genderTypeInBoolean = response.isSex();
    }
    if (response.getBirthDay() != null)
      etDateOfBirth.setText(DateParser.dateFormatWithFlexiblePattern(response.getBirthDay(), "dd.MM.yyyy"));

    // Only the first character is removed, so the first line's number loses its leading "0" before
    // the split.
    if (response.getMotivationalNumber() != null) {
      if (response.getMotivationalNumber().startsWith("0")) {
        response.setMotivationalNumber(response.getMotivationalNumber().replaceFirst("0", ""));
      }
    }
    if (response.getMotivationalNumber() != null) {
      if (!response.getMotivationalNumber().isEmpty()) {
        // Parses the packed "number - owner" lines written by save. If the first line has no " -
        // ", the whole line goes into the main field and any further lines are not shown.
        String[] motivationalNumbers = response.getMotivationalNumber().split("\n");
        if (!motivationalNumbers[0].contains(" - ")) {
          String motivationalNumber = motivationalNumbers[0].split(" - ")[0];
          etNumberOfMotivation.setText(motivationalNumber);
        } else {
          // Strips a leading "0" again in case the whole-text strip above did not reach it, for
          // example when the text began with a different character.
          String motivationalNumber = motivationalNumbers[0].split(" - ")[0].startsWith("0") ? motivationalNumbers[0].split(" - ")[0].replaceFirst("0", "") : motivationalNumbers[0].split(" - ")[0];
          String owner = motivationalNumbers[0].split(" - ")[1];
          etNumberOfMotivation.setText(motivationalNumber);
          etPhoneOwner.setText(owner);
          for (int i = 1; i < motivationalNumbers.length; i++) {
            // Each later line becomes one added row. A line without " - " gives an empty owner,
            // and a leading "0" is stripped because the row's mask already shows it.
            String motivationalNumber1 = motivationalNumbers[i].split(" - ")[0].startsWith("0") ? motivationalNumbers[i].split(" - ")[0].replaceFirst("0", "") : motivationalNumbers[i].split(" - ")[0];

            String owner1 = motivationalNumbers[i].split(" - ").length > 1 ? motivationalNumbers[i].split(" - ")[1] : "";

            // строка с дополнительным номером и его владельцем
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, 1);
            LinearLayout linearContainer = new LinearLayout(this);
            linearContainer.setOrientation(LinearLayout.HORIZONTAL);
            linearContainer.setLayoutParams(params);

            com.github.pinball83.maskededittext.MaskedEditText phoneNumber = new com.github.pinball83.maskededittext.MaskedEditText.Builder(this)
                    .mask("0*********")
                    .notMaskedSymbol("*").build();
            phoneNumber.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            phoneNumber.setInputType(InputType.TYPE_CLASS_PHONE);
            phoneNumber.setTextSize(16);
            // Fills the mask slots after its fixed "0", so "700111222" is shown as 0700111222.
            phoneNumber.setMaskedText(motivationalNumber1);
            LinearLayout.LayoutParams paramPhoneNumber = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, 1.5f);
            phoneNumber.setLayoutParams(paramPhoneNumber);
            linearContainer.addView(phoneNumber);

            EditText ownerText = new EditText(this);
            LinearLayout.LayoutParams paramOwner = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
            ownerText.setLayoutParams(paramOwner);
            ownerText.setText(owner1);
            ownerText.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            ownerText.setTextSize(16);
            linearContainer.addView(ownerText);

            ImageView imageView = new ImageView(this);
            imageView.setImageDrawable(minus);
            LinearLayout.LayoutParams paramImageView = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.MATCH_PARENT);
            int px256to16dp = (int) TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
            paramImageView.setMarginStart(px256to16dp);
            paramImageView.setMarginEnd(px256to16dp);
            imageView.setLayoutParams(paramImageView);
            linearContainer.addView(imageView);
            // Removes this loaded row the same way as a row added by hand, so it is left out of
            // the next save.
            imageView.setOnClickListener(v -> {
              linearContainer.removeView(phoneNumber);
              linearContainer.removeView(ownerText);
              linearContainer.removeView(imageView);
              phoneGeneralLayout.removeView(linearContainer);
            });
            phoneGeneralLayout.addView(linearContainer);
          }
        }
      }
    }
  }

  private void changeSex(boolean isMale) {

    position = radioGroup.getCheckedRadioButtonId();

    if (isMale) {
      tvGenderType.setText(R.string.sex_male);
    } else {
      tvGenderType.setText(R.string.sex_female);
    }
    genderTypeInBoolean = isMale;
    male.setChecked(isMale);
    female.setChecked(!isMale);
    alertDialog.dismiss();
  }

  @Override
  public void showLoading() {
    customProgressFragmentDialog.show();
  }

  @Override
  public void hideLoading() {
    customProgressFragmentDialog.hide();
  }

  @Override
  public void errorResponse(String error) {
    Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
  }

  /**
   * Uses the same dd.MM.yyyy pattern that fillFormForChange uses for display, so a loaded date
   * parses back unchanged; the default locale is applied.
   */
  Date convertDate(String date) throws java.text.ParseException {
    SimpleDateFormat f = new SimpleDateFormat("dd.MM.yyyy", Locale.getDefault());
    return f.parse(date);
  }


  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    if (requestCode == 100 && resultCode == RESULT_OK) {
      setResult(RESULT_OK);
      finish();
    }
    if (resultCode == 1024) {
      setResult(RESULT_OK);
      finish();
    }

  }

  @Override
  protected void onDestroy() {
    editingSellerPresenter.onDestroy();
    super.onDestroy();
  }
}
