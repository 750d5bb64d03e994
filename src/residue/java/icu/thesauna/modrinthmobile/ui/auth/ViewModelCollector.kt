package icu.thesauna.modrinthmobile.ui.auth
