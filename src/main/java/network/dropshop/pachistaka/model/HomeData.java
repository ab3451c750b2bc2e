package network.dropshop.pachistaka.model;

import java.util.List;

/**
 * Reply of the home feed call: the sections of the home screen in order.
 */
public class HomeData {
    private int code;
    private String message;
    private List<HomeScreenDataModel> data;

    public HomeData() {
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<HomeScreenDataModel> getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setData(List<HomeScreenDataModel> data) {
        this.data = data;
    }
}
