package app.util;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.Metadata;

import org.jetbrains.annotations.NotNull;

@Metadata(d1 = "\0\f\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0003\u0018\0 \u00032\u00020\u0001:\u0001\u0003B\u0005\u00a2\u0006\u0002\u0010\u0002\u00a8\u0006\u0004", d2 = {"Lcom/dorrofen/game/utils/SPConst;", "", "()V", "Companion", "app_vivoRelease"}, k = 1, mv = {1, 5, 1}, xi = 48)
public final class PrefKeys {

    @NotNull
    public static final String TOKEN = "token";
    @NotNull
    public static final String OPEN_ID = "openId";
    @NotNull
    public static final String AVATAR = "avatar";
    @NotNull
    public static final String USER_NAME = "userName";
    @NotNull
    public static final String MUSIC = "music";
    @NotNull
    public static final String PRIVACY = "privacy";
    @NotNull
    public static final String RECOMMEND = "recommend";
    @NotNull
    public static final PrefKeys.Companion Companion = new PrefKeys.Companion((DefaultConstructorMarker)null);
    @NotNull
    private static String path;

    public static final String getPath() {
        return PrefKeys.path;
    }

    public static final void setPath(String value) {
        PrefKeys.path = value;
    }

    static {
        path = "";
    }

    @Metadata(d1 = "\0\u0014\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0010\u000e\n\u0002\b\f\b\u0086\u0003\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002R\u000e\u0010\u0003\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\u0005\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\u0006\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u001a\u0010\u0007\u001a\u00020\u0004X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\b\u0010\t\"\u0004\b\n\u0010\u000bR\u000e\u0010\f\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\r\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\u000e\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\u000f\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0\u00a8\u0006\u0010", d2 = {"Lcom/dorrofen/game/utils/SPConst$Companion;", "", "()V", "avatar", "", "music", "openId", "path", "getPath", "()Ljava/lang/String;", "setPath", "(Ljava/lang/String;)V", "privacy", "recommend", "token", "userName", "app_vivoRelease"}, k = 1, mv = {1, 5, 1}, xi = 48)
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        @NotNull
        public final String getPath() {
            return PrefKeys.getPath();
        }

        public final void setPath(@NotNull String value) {
            Intrinsics.checkNotNullParameter(value, "<set-?>");
            PrefKeys.setPath(value);
        }

    }
}
