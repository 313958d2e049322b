package app.model.entity.extra;

import java.util.HashMap;

import app.model.entity.NamedEntity;

/**
 * Entity with extra attributes. You can add any attribute as
 * key-value pair to this entity.
 */
public abstract class ExtrasEntity extends NamedEntity {

    protected HashMap<String, Object> extras = new HashMap<>();

    public ExtrasEntity(String name) {
        super(name);
    }

    public void putExtra(String key, Object value) {
        extras.put(key, value);
    }

    @Override
    public int getCode() {
        return 0;
    }

    @Override
    public String getSubtitle() {
        return null;
    }

    @Override
    public byte getFlag() {
        return 1;
    }
}
