/*
 * Pairs each HTTP status code with a Russian message for the user, exposed through getCode and
 * getDescription. The enum has no method that looks up a constant by its code.
 */
package ru.solvanor.dist_android.entity;

/**
 * HTTP error codes the sync screens explain to the user, each with the message shown for it.
 */
public enum HttpExceptionEnum {
    /**
     * Codes run in ascending order and each appears once; 520 to 526 lie outside the standard HTTP
     * registry.
     */
    badRequest(400, "Неверный запрос"),
    unauthorized(401, "Пользователь не авторизован"),
    forbidden(403, "Доступ запрещён"),
    notFound(404, "Не найдено"),
    requestTimeout(408, "Истекло время ожидания запроса"),
    locked(423, "Ресурс заблокирован"),
    tooManyRequests(429, "Слишком много запросов"),
    internalServerError(500, "Внутренняя ошибка сервера"),
    notImplemented(501, "Не реализовано"),
    badGateway(502, "Ошибочный шлюз"),
    serviceUnavailable(503, "Сервис недоступен"),
    gatewayTimeout(504, "Шлюз не отвечает"),
    insufficientStorage(507, "Переполнение хранилища"),
    unknownError(520, "Неизвестная ошибка"),
    webServerIsDown(521, "Веб-сервер не работает"),
    connectionTimedOut(522, "Соединение не отвечает"),
    originIsUnreachable(523, "Источник недоступен"),
    aTimeoutOccurred(524, "Время ожидания истекло"),
    invalidSSLCertificate(526, "Недействительный сертификат SSL")
    ;
    /**
     * Both fields are set once by the constructor and have no setters.
     */
    private int code;
    private String description;

    HttpExceptionEnum(int code, String description) {
        this.code = code;
        this.description = description;
    }

    public int getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }
}
