/*
 * Signs a user in with email and password in two asynchronous steps. signIn checks the fields and
 * sends the sign-in, and its answer is handled by onLoginResult, which requests a fresh ID token.
 * onDeviceRegistration then handles that answer by opening SelectorActivity and finishing. A
 * failure at either step shows the task's exception message in a toast and leaves the screen open.
 * The static handle methods let other classes, such as the task listeners of kind 0 and 1, reach
 * these private steps.
 */
package com.example.playtv;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.Keep;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;

/**
 * Email and password sign-in. A signed-in user's ID token is then fetched (device registration),
 * and only its success opens SelectorActivity.
 */
@Keep
public class LoginActivity extends AppCompatActivity {

    private EditText emailField, passwordField;
    private FirebaseAuth mAuth;

    /**
     * The clicked view is ignored; any click routed here starts the same sign-in.
     */
    public static void handleLoginClick(LoginActivity activity, View view) {
        activity.signIn();
    }

    public static void handleLoginResult(LoginActivity activity, Task task) {
        activity.onLoginResult(task);
    }

    public static void handleDeviceRegistration(LoginActivity activity, Task task) {
        activity.onDeviceRegistration(task);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        mAuth = FirebaseAuth.getInstance();

        emailField = findViewById(R.id.loginEmail);
        passwordField = findViewById(R.id.loginPassword);
        findViewById(R.id.loginButton).setOnClickListener(new ClickDispatcher(this, 0));
    }

    private void signIn() {
        String email = emailField.getText().toString().trim();
        String password = passwordField.getText().toString();
        // Nothing is sent while a field is empty.
        if (TextUtils.isEmpty(email) || TextUtils.isEmpty(password)) {
            Toast.makeText(this, "Introduce el correo y la contraseña", Toast.LENGTH_SHORT).show();
            return;
        }
        // The answer comes back later on the main thread, so signIn returns before the outcome is
        // known.
        mAuth.signInWithEmailAndPassword(email, password)
                .addOnCompleteListener(new LoginTaskListener(this, 0));
    }

    private void onLoginResult(Task task) {
        if (!task.isSuccessful()) {
            showError(task);
            return;
        }
        // Passing true forces a new token from the service instead of a cached one. A user is
        // present here because the sign-in has just succeeded.
        mAuth.getCurrentUser().getIdToken(true)
                .addOnCompleteListener(new LoginTaskListener(this, 1));
    }

    private void onDeviceRegistration(Task task) {
        if (!task.isSuccessful()) {
            showError(task);
            return;
        }
        startActivity(new Intent(this, SelectorActivity.class));
        // Finishing removes the login screen, so Back from the selector does not return to it.
        finish();
    }

    private void showError(Task task) {
        Toast.makeText(this, task.getException().getMessage(), Toast.LENGTH_LONG).show();
    }
}
