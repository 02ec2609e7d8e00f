package com.free.game.kdxfbox;

public final class R {
}
