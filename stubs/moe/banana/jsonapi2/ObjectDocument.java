// Stand-in for moshi-jsonapi (moe.banana:moshi-jsonapi, not served): a document whose primary data is one resource.
package moe.banana.jsonapi2;

import java.util.Collections;
import java.util.List;

public class ObjectDocument<DATA extends ResourceIdentifier> extends Document {

    private DATA data;

    public ObjectDocument() {
    }

    public void set(DATA data) {
        if (data != null) data.setDocument(this);
        this.data = data;
    }

    public DATA get() {
        return data;
    }

    @Override
    List<? extends ResourceIdentifier> data() {
        return data == null ? Collections.<ResourceIdentifier>emptyList() : Collections.singletonList(data);
    }
}
