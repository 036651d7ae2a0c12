package stubserver;

/** A failure answer: the envelope gets success false, this code and this message. */
class ApiError extends RuntimeException {
    final int code;

    ApiError(int code, String message) {
        super(message);
        this.code = code;
    }

    static final int LOGIN = 401;
    static final int NOT_FOUND = 404;
    static final int BAD_REQUEST = 400;

    static ApiError login() {
        return new ApiError(LOGIN, "请先登录");
    }

    static ApiError notFound() {
        return new ApiError(NOT_FOUND, "内容不存在");
    }
}
