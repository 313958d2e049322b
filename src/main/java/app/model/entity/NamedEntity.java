/*
 * Abstract base that keeps a name given at construction, readable but never changed afterward.
 */
package app.model.entity;

/**
 * Named entity.
 */

public abstract class NamedEntity implements Packet {

    private String name;

    public NamedEntity(String name) {
        super();
        this.name = name;
    }


    public String getName() {
        return this.name;
    }

}
