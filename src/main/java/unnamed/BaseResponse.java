package unnamed;

/**
 * The data of an API answer.
 */
public class BaseResponse {
}
