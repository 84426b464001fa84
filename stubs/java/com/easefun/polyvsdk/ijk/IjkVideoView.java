// Stand-in for the Polyv video SDK (com.easefun.polyvsdk.ijk): only the error reason types of its ijkplayer view.
package com.easefun.polyvsdk.ijk;

public class IjkVideoView {

    public static class ErrorReason {
        public final ErrorType type;

        public ErrorReason(ErrorType type) {
            this.type = type;
        }

        public enum ErrorType {
            QUESTION_LOAD_ERROR(30012),
            OTHER(-1);

            private final int code;

            ErrorType(int code) {
                this.code = code;
            }

            public static ErrorType getErrorType(int code) {
                for (ErrorType type : values()) {
                    if (type.code == code) {
                        return type;
                    }
                }
                return OTHER;
            }
        }
    }
}
