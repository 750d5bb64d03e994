package icu.thesauna.modrinthmobile.ui.auth

import android.content.Context
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import icu.thesauna.modrinthmobile.R

@Composable
internal fun AnimatedVisibilityScope.ClientSecretForm(
    secret: MutableState<String>,
    model: AuthViewModel,
    context: Context,
    authState: State<AuthUiState>,
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(10.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            stringResource(
                R.string.auth_client_secret_note,
            ),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodySmall,
        )
        // The secret is masked on screen and requested with a password keyboard.
        OutlinedTextField(
            value = secret.value,
            onValueChange = { secret.value = it },
            modifier = Modifier.fillMaxWidth(),
            label = { Text(stringResource(R.string.auth_client_secret)) },
            visualTransformation = PasswordVisualTransformation(),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
            singleLine = true,
        )
        Button(
            onClick = {
                model.submit(context, secret.value)
            },
            modifier = Modifier.fillMaxWidth(),
            enabled = !secret.value.isBlank() && !authState.value.verifying,
        ) {
            Text(
                stringResource(R.string.auth_verify),
            )
        }
    }
}
