package it.EvnoZo.bench;

public final class BuildConfig {
    public static final boolean DEBUG = false;
}
