/*
 * Acts as the sign-in gate. onCreate checks PreferenceUtil for a stored account and, when there is
 * one, goes straight to MainActivity without showing the form. Otherwise signIn checks the fields
 * and calls RemoteDataSource.signIn. On success the username, password and returned user are
 * saved, then loadCountries fetches the country list before openMain. A failed sign-in hides the
 * spinner and shows the server's message, while a failed country load still opens the main screen.
 */
package com.fenrenia.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.fenrenia.Injection;
import com.fenrenia.PreferenceUtil;
import com.fenrenia.R;
import com.fenrenia.model.Country;
import com.fenrenia.model.User;
import com.fenrenia.source.DataSource;
import com.fenrenia.source.RemoteDataSource;
import com.fenrenia.ui.forget_password.ForgetPasswordActivity;
import com.fenrenia.ui.forget_username.ForgetUsernameActivity;

import java.util.List;

/**
 * The program's start: opens the main screen when an account is stored, else asks for the
 * sub-account's username and password and checks them against the account endpoint.
 */
public class SignInActivity extends AppCompatActivity {

    private EditText etUsername;
    private EditText etPassword;
    private View progressBar;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The early return skips setContentView, so the fields stay unset; none of the handlers
        // that use them are attached on this path.
        if (PreferenceUtil.getInstance(this).getAccount() != null) {
            openMain();
            return;
        }
        setContentView(R.layout.activity_sign_in);
        etUsername = findViewById(R.id.et_username);
        etPassword = findViewById(R.id.et_password);
        progressBar = findViewById(R.id.progressBar);
        findViewById(R.id.btn_sign_in).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                signIn();
            }
        });
        findViewById(R.id.tv_forgot_password).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(SignInActivity.this, ForgetPasswordActivity.class));
            }
        });
        findViewById(R.id.tv_forgot_username).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(SignInActivity.this, ForgetUsernameActivity.class));
            }
        });
    }

    private void signIn() {
        // The username is trimmed but the password is kept as typed, so leading or trailing spaces
        // in the password count.
        final String username = etUsername.getText().toString().trim();
        final String password = etPassword.getText().toString();
        // A username of only spaces is empty after trimming and stops here, before any request is
        // made.
        if (TextUtils.isEmpty(username) || TextUtils.isEmpty(password)) {
            showMessage("Enter your username and password");
            return;
        }
        // On success the spinner stays visible until openMain finishes the activity; only onFailed
        // hides it.
        progressBar.setVisibility(View.VISIBLE);
        RemoteDataSource.getInstance(this).signIn(username, password, new DataSource.GetDataCallback<User>() {
            @Override
            public void onDataReceived(User user) {
                PreferenceUtil preferenceUtil = PreferenceUtil.getInstance(SignInActivity.this);
                preferenceUtil.saveUsername(username);
                preferenceUtil.savePassword(password);
                // saveAccount is what makes a later onCreate skip the form.
                preferenceUtil.saveAccount(user);
                // The countries are stored before the main screen opens, so the screens that use
                // them find them.
                loadCountries();
            }

            @Override
            public void onFailed(int code, String message) {
                progressBar.setVisibility(View.GONE);
                showMessage(message);
            }
        });
    }

    /**
     * Stores the countries that the top-up screen and the contact forms look names and codes up in,
     * then opens the main screen; without them those screens keep their defaults.
     */
    private void loadCountries() {
        Injection.provideRepository(this).getCountries(new DataSource.GetDataCallback<List<Country>>() {
            @Override
            public void onDataReceived(List<Country> countries) {
                PreferenceUtil.getInstance(SignInActivity.this).saveCountries(countries);
                openMain();
            }

            @Override
            public void onFailed(int code, String message) {
                // A country failure is not shown, since the sign-in itself has already succeeded.
                openMain();
            }
        });
    }

    private void openMain() {
        startActivity(new Intent(this, MainActivity.class));
        // finish takes sign-in off the back stack, so Back from the main screen does not return
        // here.
        finish();
    }

    private void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }
}
