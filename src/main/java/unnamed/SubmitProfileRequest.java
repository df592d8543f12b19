/*
 * Sends the submitProfile call with name, phone, sex, age and user id, each a field written into
 * the JSON body; the answer's data is a plain BaseResponse.
 */
package unnamed;

public final class SubmitProfileRequest extends ApiRequest<BaseResponse> {
    private final String name;

    private final String phone;

    private final int sex;

    private final int age;

    private final long userId;

    public SubmitProfileRequest(String name, String phone, int sex, int age, long userId) {
        super("submitProfile");
        this.name = name;
        this.phone = phone;
        this.sex = sex;
        this.age = age;
        this.userId = userId;
    }
}
