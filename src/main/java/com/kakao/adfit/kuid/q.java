/*
 * Interface whose companion holder a() returns one shared implementation carrying a true flag.
 */
package com.kakao.adfit.kuid;

public interface q {
    a Companion = a.a;

    public static final class a {
        static final q.a a = new q.a();
        private static final q b = new q() {
            private final boolean b = true;
        };

        private a() {
        }

        public final q a() {
            return b;
        }
    }
}
