/*
 * Abstract named entity whose code, subtitle and flag overrides return the fixed values 0, null
 * and 2; the package-private constructor means only classes in this package can extend it.
 */
package app.report.base;

import app.model.entity.NamedEntity;

public abstract class SectionBase extends NamedEntity {

    SectionBase(String name) {
        super(name);
    }

    @Override
    public int getCode()
    {
        return 0;
    }

    @Override
    public String getSubtitle() {
        return null;
    }

    @Override
    public byte getFlag() {
        return 2;
    }
}
