package unnamed;

/**
 * A row of a list answer.
 */
public class ListEntry extends BaseResponse {
}
